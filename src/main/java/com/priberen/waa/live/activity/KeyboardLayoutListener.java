package com.priberen.waa.live.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.priberen.waa.live.util.DimensionUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VideoDetailScreenActivity activity;

	KeyboardLayoutListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		int i = activity.rootLayout.getHeight();
		// Layout callbacks fire often; it reacts only when the root height changes.
		if (activity.lastLayoutHeight == i) {
			return;
		}

		activity.lastLayoutHeight = i;
		// A height within 300 px of the screen height is treated as keyboard hidden. The bar is
		// shown (0) only then, if not suppressed and barVisible; otherwise it is set to 4,
		// INVISIBLE.
		activity.bottomBar
				.setVisibility(!(i > activity.screenHeight - 300 && !activity.keyboardSuppressed && activity.barVisible) ? 4 : 0);

		if (i > activity.screenHeight - 300 && !activity.keyboardSuppressed) {
			android.widget.RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) activity.chatInputLayout
					.getLayoutParams();
			// 54 dp bottom margin while the keyboard is hidden, 49 dp otherwise.
			layoutparams.setMargins(0, DimensionUtils.dpToPx(activity, 5F), 0, DimensionUtils.dpToPx(activity, 54F));
			activity.chatInputLayout.setLayoutParams(layoutparams);
		} else {
			android.widget.RelativeLayout.LayoutParams layoutparams1 = (RelativeLayout.LayoutParams) activity.chatInputLayout
					.getLayoutParams();
			layoutparams1.setMargins(0, DimensionUtils.dpToPx(activity, 5F), 0, DimensionUtils.dpToPx(activity, 49F));
			activity.chatInputLayout.setLayoutParams(layoutparams1);
		}

		if (i > activity.screenHeight - 300 && !activity.keyboardSuppressed && activity.pendingScrollUp) {
			activity.scrollChatUp();
		}

		if (i > activity.screenHeight - 300 && !activity.keyboardSuppressed && activity.pendingScrollDown) {
			activity.scrollChatDown();
		}
	}
}
