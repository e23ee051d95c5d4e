package com.priberen.waa.live.quest;

/**
 * Listener to get quests progress including claimed, completed, submitted number, once task method execution done.
 */

public interface QuestProgressListener {
	/**
	 * Arguments arrive in the order QuestDetailCallback passes them: main, sub and claim progress,
	 * then coin change, ticket change and "Y"/"N".
	 */
	void onProgress(String questId, String mainProgress,String subProgress,String claimProgress,String coinChange, String ticketChange, String isClaimNeed);
}
