package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Hides the quick list when it is visible and otherwise does nothing.
 */
class HidePanelClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (activity.quickLayout.getVisibility() == View.VISIBLE) {
			activity.hideQuickList();
		}
	}

	final VideoDetailScreenActivity activity;

	HidePanelClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
