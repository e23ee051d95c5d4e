/*
 * When the dialog's positive button is pressed, starts the game download and then commits a quest
 * through QuestManager for the static gameId. Other buttons do nothing.
 */
package com.priberen.waa.live.activity;

import android.content.DialogInterface;

import com.priberen.waa.live.quest.QuestManager;

class StartDownloadConfirmListener implements DialogInterface.OnClickListener {
	final GameDetailsActivity activity;

	StartDownloadConfirmListener(GameDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startDownload();

			QuestManager.getInstance().commitQuest(activity.context, "0",
					GameDetailsActivity.gameId, activity);
		}
	}

}
