package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.quest.QuestManager;

/**
 * The full-screen online task badge: asks for the progress of quest 10001 (watching online),
 * which onReward shows.
 */
class FullOnlineTaskClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// The activity is passed both as the context and as the receiver of the quest progress.
		QuestManager qman = QuestManager.getInstance();
		// The same quest id is used by OnlineTaskClickListener, so both entry points load the same
		// quest.
		qman.claimQuest(activity, "10001", activity);
	}

	final VideoDetailScreenActivity activity;

	FullOnlineTaskClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
