package com.priberen.waa.live.quest;

/**
 * Listener to get quests progress including claimed, completed, submitted number, once task method execution done.
 */

public interface QuestProgressListener {
	/**
	 * QuestCommitCallback passes main, sub and claim progress after the quest id, or nulls when the
	 * response has no info.
	 */
	void onProgress(String questId, String mainProgress,String subProgress,String claimProgress);
}
