/*
 * Handles the response to a quest claim sent by QuestManager.claimQuest: any balance goes into
 * AccountState, info progress is written into QuestManager's list and map, and the listener gets
 * the requested quest id with progress, the balance changes and a claim flag.
 */
package com.priberen.waa.live.quest;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

class QuestDetailCallback extends ToastContextHandler {

	final QuestManager manager;
	final QuestRewardListener callback;
	final String questId;

	QuestDetailCallback(QuestManager manager, Context context, QuestRewardListener callback, String questId) {
		super(context);
		this.manager = manager;
		this.callback = callback;
		this.questId = questId;
	}

	@Override
	public void onSuccess(String requestUrl, Object o) throws JSONException {
		Log.i("result", "" + o);

		JSONObject result = (JSONObject) o;

		// Defaults reach the listener when parts of the response are missing: empty progress and
		// flag strings, and "0" for both changes when there is no balance block.
		String subProgress = "";
		String claimProgress = "";
		String mainProgress = "";
		String coinChange = "0";
		String ticketChange = "0";
		String isClaimNeed = "";

		if (result.has("balance")) {
			JSONObject balance = result.getJSONObject("balance");

			AccountState.getInstance().setTicket(balance.getString("waa_ticket"));
			AccountState.getInstance().setCoin(balance.getString("waa_coin"));

			// Both change fields are required when balance exists; a missing one throws
			// JSONException after the new ticket and coin have already been stored.
			coinChange = balance.getString("coin_change");
			ticketChange = balance.getString("ticket_change");

		}

		if (result.has("info")) {

			JSONObject info = result.getJSONObject("info");

			for (int i = 0; i < manager.quests.size(); i++) {
				if (((QuestProgress) manager.quests.get(i)).getQuestId().equals(
						info.getString("quest_id"))) {
					((QuestProgress) manager.quests.get(i))
							.setSubProgress(info.getString("sub_progress"));
					((QuestProgress) manager.quests.get(i))
							.setMainProgress(info.getString("main_progress"));
					((QuestProgress) manager.quests.get(i))
							.setClaimProgress(info.getString("claim_progress"));
				}
			}

			if (manager.questMap.get(info.getString("quest_id")) != null) {
				QuestProgress questProgress = (QuestProgress) manager.questMap
						.get(info.getString("quest_id"));

				questProgress.setSubProgress(info.getString("sub_progress"));
				questProgress.setMainProgress(info.getString("main_progress"));
				questProgress.setClaimProgress(info
						.getString("claim_progress"));
			}

		}

		// isClaimNeed is "Y" when the response has both info and balance, "N" for info alone, and
		// stays "" without info; a response holding only info gives "N".
		if (result.has("info")) {

			isClaimNeed = "N";
			if (result.has("balance"))
				isClaimNeed = "Y";

			JSONObject info = result.getJSONObject("info");

			// A quest_id that is not registered (cleared meanwhile) gives null here, and the
			// progress is then read from info itself.
			QuestProgress questProgress = (QuestProgress) manager.questMap.get(info.getString("quest_id"));

			mainProgress = questProgress != null ? questProgress.getMainProgress() : info.getString("main_progress");
			subProgress  = questProgress != null ? questProgress.getSubProgress() : info.getString("sub_progress");
			claimProgress = questProgress != null ? questProgress.getClaimProgress() : info.getString("claim_progress");

		}

		// Called on every successful response, even one with neither block, which then carries all
		// the defaults.
		callback.onReward(questId, mainProgress, subProgress, claimProgress, coinChange, ticketChange, isClaimNeed);

	}
}
