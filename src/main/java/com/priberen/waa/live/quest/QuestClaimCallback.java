package com.priberen.waa.live.quest;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a quest claim. It updates the balances, refreshes the claimed quest's progress and
 * reports it to the listener.
 */
class QuestClaimCallback extends ToastContextHandler {

	final QuestManager manager;
	final QuestRewardListener callback;
	final String questId;

	QuestClaimCallback(QuestManager manager, Context context,
			QuestRewardListener callback, String questId) {
		super(context);
		this.manager = manager;
		this.callback = callback;
		this.questId = questId;
	}

	@Override
	public void onSuccess(String requestUrl, Object o) throws JSONException {
		Log.i("result", "" + o);
		JSONObject result = (JSONObject) o;

		String questSubClaim = null;
		String coinQuery2Claim = null;
		String ticketQuery2Claim = null;


		if (result.has("balance")) {
			JSONObject balance = result.getJSONObject("balance");

			// setTicket and setCoin keep the old value if a string does not parse, but a missing
			// key throws before either is applied.
			AccountState.getInstance().setTicket(balance.getString("waa_ticket"));
			AccountState.getInstance().setCoin(balance.getString("waa_coin"));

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

			// An info quest_id that is not registered (cleared meanwhile) gives null here, and the
			// progress is then read from info itself.
			QuestProgress questProgress = (QuestProgress) manager.questMap.get(info.getString("quest_id"));

			questSubClaim = questProgress != null ? questProgress.getMainProgress() : info.getString("main_progress");
			coinQuery2Claim = questProgress != null ? questProgress.getSubProgress() : info.getString("sub_progress");
			ticketQuery2Claim = questProgress != null ? questProgress.getClaimProgress() : info.getString("claim_progress");
		}

		// The listener must not be null. Without info, all three progress arguments are null.
		callback.onReward(questId, questSubClaim, coinQuery2Claim, ticketQuery2Claim);

	}

	@Override
	public void onError(String requestUrl, String error) {
	}
}
