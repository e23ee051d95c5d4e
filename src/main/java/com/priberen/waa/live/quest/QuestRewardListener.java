package com.priberen.waa.live.quest;

/**
 * Listener to get quests reward status, included claimed, completed submitted number, once task method execution done.
 */
public interface QuestRewardListener {
	/**
	 * Arguments arrive in the order QuestDetailCallback passes them: main, sub and claim progress,
	 * then coin change, ticket change and "Y"/"N".
	 */
	void onReward(String questId, String mainProgress,String subProgress,String claimProgress,String coinChange, String ticketChange, String isClaimNeed);
}
