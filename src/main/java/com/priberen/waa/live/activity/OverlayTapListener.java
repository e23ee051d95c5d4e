package com.priberen.waa.live.activity;

import android.view.View;

class OverlayTapListener implements View.OnClickListener {
	final VideoDetailScreenActivity activity;

	OverlayTapListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both panels are checked separately, so hideQuickList can run twice in one
		// tap.
		if (activity.fullQuickLayout.getVisibility() == View.VISIBLE) {
			activity.hideQuickList();
		}
		if (activity.focusState == 1 || activity.focusState == 3) {
			activity.focusPlayer();
		}
		if (activity.quickLayout.getVisibility() == View.VISIBLE) {
			activity.hideQuickList();
		}
	}
}
