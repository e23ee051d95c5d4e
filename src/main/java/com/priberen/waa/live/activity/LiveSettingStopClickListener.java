package com.priberen.waa.live.activity;

import android.view.View;

/**
 * The close button while live: stops the broadcast here and on the server.
 */
class LiveSettingStopClickListener implements View.OnClickListener {

	/**
	 * Stops at once through onStopConfirmed, with no confirm dialog in between.
	 */
	@Override
	public void onClick(View view) {
		activity.onStopConfirmed();
	}

	final LiveSettingActivity activity;

	LiveSettingStopClickListener(LiveSettingActivity activity) {
		this.activity = activity;
	}

}
