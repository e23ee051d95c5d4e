package com.priberen.waa.live.activity;

import android.content.DialogInterface;

import com.priberen.waa.live.download2.DownloadTask;

/**
 * Confirms a download prompt on the game details screen.
 */
class GameDetailsConfirmListener2 implements DialogInterface.OnClickListener {
	
	final GameDetailsActivity activity;
	final DownloadTask action;
	
	GameDetailsConfirmListener2(GameDetailsActivity activity, DownloadTask action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button resumes the task; any other button does nothing here, so the
		// task stays as it was.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			action.resume();
		}
	}
}
