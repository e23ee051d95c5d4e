package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Hides the chat panel when it is visible and otherwise does nothing.
 */
class HidePanelClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (activity.chatLayout.getVisibility() == View.VISIBLE) {
			activity.hidePanel();
		}
	}

	final VideoDetailScreenActivity activity;

	HidePanelClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
