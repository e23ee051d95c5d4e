/*
 * Watches layout passes of the video screen and reacts only when the root height changes, reading
 * a small height as an open keyboard. On each change it sets the online task bar visibility and
 * the chat view's bottom margin. It also reopens the gift or inform panel when its flag is set.
 */
package com.priberen.waa.live.activity;

import android.view.View;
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
		int height = activity.rootLayout.getHeight();
		// Layout passes with an unchanged height return early, so the work runs once per resize.
		if (activity.rootHeight == height) {
			return;
		}

		activity.rootHeight = height;
		// A height within 300 px of the screen height is treated as keyboard hidden. The bar is
		// shown only then, if not in full screen and the online task is active.
		activity.onlineTaskLayout
				.setVisibility(!(height > activity.screenHeight - 300 && !activity.isFullScreen && activity.onlineTaskActive) ? View.INVISIBLE : View.VISIBLE);

		// Keyboard hidden and not in full screen gives a 54 dp bottom margin; otherwise it is 49
		// dp, with a 5 dp top margin in both cases. For example, with screenHeight 1920 a height
		// of 1700 is above 1620, so 54 dp.
		if (height > activity.screenHeight - 300 && !activity.isFullScreen) {
			android.widget.RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) activity.chatInfoView
					.getLayoutParams();
			layoutparams.setMargins(0, DimensionUtils.dpToPx(activity, 5F), 0, DimensionUtils.dpToPx(activity, 54F));
			activity.chatInfoView.setLayoutParams(layoutparams);
		} else {
			android.widget.RelativeLayout.LayoutParams layoutparams1 = (RelativeLayout.LayoutParams) activity.chatInfoView
					.getLayoutParams();
			layoutparams1.setMargins(0, DimensionUtils.dpToPx(activity, 5F), 0, DimensionUtils.dpToPx(activity, 49F));
			activity.chatInfoView.setLayoutParams(layoutparams1);
		}

		// The panels reopen only when the keyboard is hidden outside full screen.
		if (height > activity.screenHeight - 300 && !activity.isFullScreen && activity.giftPanelVisible) {
			activity.showGiftPanel();
		}

		if (height > activity.screenHeight - 300 && !activity.isFullScreen && activity.informPanelVisible) {
			activity.showInformPanel();
		}
	}
}
