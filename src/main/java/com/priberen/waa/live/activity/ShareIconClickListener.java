package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.quest.QuestManager;

/**
 * Share icon handler, identical in effect to ShareClickListener.
 */
class ShareIconClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		QuestManager qman = QuestManager.getInstance();
		// Keep this quest id in step with ShareClickListener.
		qman.claimQuest(activity, "10001", activity);
	}

	final VideoDetailScreenActivity activity;
	
	ShareIconClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}
	
}
