package com.priberen.waa.live.activity;

import android.view.View;

class ToggleOverlayClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// Close the open quick list and restart the tools timer before the danmakuEnabled flag picks
		// whether danmaku is turned off or on again.
		if (activity.fullQuickLayout.getVisibility() == View.VISIBLE) {
			activity.hideQuickList();
		}
		activity.resetToolsTimer();
		if (activity.danmakuEnabled) {
			activity.disableDanmaku();
		} else {
			activity.enableDanmaku();
		}
	}

	final VideoDetailScreenActivity activity;

	ToggleOverlayClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
