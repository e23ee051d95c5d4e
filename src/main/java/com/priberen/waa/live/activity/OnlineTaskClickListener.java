package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.quest.QuestManager;

/**
 * The small screen's online task badge, identical in effect to FullOnlineTaskClickListener.
 */
class OnlineTaskClickListener implements View.OnClickListener {

	/**
	 * The activity serves both as the context and as the result callback passed to claimQuest.
	 */
	@Override
	public void onClick(View view) {
		QuestManager qman = QuestManager.getInstance();
		// Keep this quest id in step with FullOnlineTaskClickListener.
		qman.claimQuest(activity, "10001", activity);
	}

	final VideoDetailScreenActivity activity;
	
	OnlineTaskClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}
	
}
