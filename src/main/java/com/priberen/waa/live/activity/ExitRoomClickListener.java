/*
 * Click handler that hands the whole exit sequence to VideoDetailScreenActivity.exitRoom.
 */
package com.priberen.waa.live.activity;

import android.view.View;

/**
 * The back button: leaves the room.
 */
class ExitRoomClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		activity.exitRoom();
	}

	final VideoDetailScreenActivity activity;

	ExitRoomClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
