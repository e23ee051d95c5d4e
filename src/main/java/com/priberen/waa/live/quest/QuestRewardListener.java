package com.priberen.waa.live.quest;

/**
 * Listener to get quests reward status, included claimed, completed submitted number, once task method execution done.
 */
public interface QuestRewardListener {
	/**
	 * QuestCommitCallback passes main, sub and claim progress after the quest id, or nulls when the
	 * response has no info.
	 */
	void onReward(String questId, String mainProgress,String subProgress,String claimProgress);
}
