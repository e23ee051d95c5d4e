package com.priberen.waa.live.activity;

import android.view.View;

class ToggleOverlayClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// Close the open panel and the input before the panelShown flag picks whether the panel is
		// opened or closed again.
		if (activity.panelLayout.getVisibility() == View.VISIBLE) {
			activity.hidePanel();
		}
		activity.hideInput();
		if (activity.panelShown) {
			activity.openPanel();
		} else {
			activity.closePanel();
		}
	}

	final VideoDetailScreenActivity activity;

	ToggleOverlayClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
