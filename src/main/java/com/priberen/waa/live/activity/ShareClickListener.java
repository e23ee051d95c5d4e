package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.quest.QuestManager;

/**
 * Share button handler; sharing goes through the quest detail lookup.
 */
class ShareClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		QuestManager qman = QuestManager.getInstance();
		// The same quest id is used by ShareIconClickListener, so both entry points load the same
		// quest.
		qman.claimQuest(activity, "10001", activity);
	}

	final VideoDetailScreenActivity activity;

	ShareClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
