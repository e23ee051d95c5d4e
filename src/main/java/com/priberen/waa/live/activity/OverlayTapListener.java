package com.priberen.waa.live.activity;

import android.view.View;

class OverlayTapListener implements View.OnClickListener {
	final VideoDetailScreenActivity activity;

	OverlayTapListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 0 is View.VISIBLE. Both panels are checked separately, so hidePanel can run twice in one
		// tap.
		if (activity.optionsPanel.getVisibility() == 0) {
			activity.hidePanel();
		}
		if (activity.playMode == 1 || activity.playMode == 3) {
			activity.toggleControls();
		}
		if (activity.settingsPanel.getVisibility() == 0) {
			activity.hidePanel();
		}
	}
}
