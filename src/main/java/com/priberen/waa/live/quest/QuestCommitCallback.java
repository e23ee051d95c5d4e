/*
 * The progress passed to the listener is read back from QuestManager's map when the info quest is
 * registered there, so it matches what the list and map now hold. The quest id given to the
 * listener is the one the request was made with, not the one in the response.
 */
package com.priberen.waa.live.quest;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a quest commit. It updates the balances, refreshes the committed quest's progress and
 * reports it to the listener.
 */
class QuestCommitCallback extends ToastContextHandler {

	final QuestManager manager;
	final QuestProgressListener callback;
	final String questId;

	QuestCommitCallback(QuestManager manager, Context context,
			QuestProgressListener callback, String questId) {
		super(context);
		this.manager = manager;
		this.callback = callback;
		this.questId = questId;
	}

	@Override
	public void onSuccess(String requestUrl, Object o) throws JSONException {
		Log.i("result", "" + o);
		JSONObject result = (JSONObject) o;

		String mainProgress = null;
		String subProgress = null;
		String claimProgress = null;


		// Once balance is present, both waa_ticket and waa_coin are required; a value that doesn't
		// parse as a long leaves the old AccountState figure in place.
		if (result.has("balance")) {
			JSONObject balance = result.getJSONObject("balance");

			AccountState.getInstance().setTicket(balance.getString("waa_ticket"));
			AccountState.getInstance().setCoin(balance.getString("waa_coin"));

		}

		if (result.has("info")) {

			JSONObject info = result.getJSONObject("info");

			// Only entries whose id equals info's quest_id change; after initQuests the list and
			// map hold the same objects, so the map block below writes the same values onto the
			// same object again.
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

			mainProgress = questProgress != null ? questProgress.getMainProgress() : info.getString("main_progress");
			subProgress = questProgress != null ? questProgress.getSubProgress() : info.getString("sub_progress");
			claimProgress = questProgress != null ? questProgress.getClaimProgress() : info.getString("claim_progress");
		}

		// Without an info block all three progress values stay null, and the listener is still
		// called.
		callback.onProgress(questId, mainProgress, subProgress, claimProgress);

	}

	/**
	 * Empty override, so on a failed request this handler does nothing and the listener is not
	 * called.
	 */
	@Override
	public void onError(String requestUrl, String error) {
	}
}
