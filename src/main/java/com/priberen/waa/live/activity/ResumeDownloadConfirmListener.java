/*
 * Only the positive button resumes the DownloadTask given at construction; any other button leaves
 * the task as it was.
 */
package com.priberen.waa.live.activity;

import android.content.DialogInterface;

import com.priberen.waa.live.download2.DownloadTask;

/**
 * Resumes a game's download once its not-Wi-Fi prompt is confirmed.
 */
class ResumeDownloadConfirmListener implements DialogInterface.OnClickListener {
	
	final GameDetailsActivity activity;
	final DownloadTask task;
	
	ResumeDownloadConfirmListener(GameDetailsActivity activity, DownloadTask task) {
		this.activity = activity;
		this.task = task;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			task.resume();
		}
	}
}
