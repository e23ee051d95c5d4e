package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Forwards a click to the video screen's action handler.
 */
class ActionClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		activity.exitRoom();
	}

	final VideoDetailScreenActivity activity;

	ActionClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
