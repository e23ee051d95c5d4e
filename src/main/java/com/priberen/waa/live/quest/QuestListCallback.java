/*
 * Applies the full quest-list response, a JSON array of per-quest progress objects, to the
 * QuestProgress entries QuestManager.loadQuests registered, then tells the listener the load is
 * done.
 */
package com.priberen.waa.live.quest;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuestListCallback extends ToastContextHandler {

	final QuestManager manager;
	final QuestDoneListener callback;

	QuestListCallback(QuestManager manager, Context context,
			QuestDoneListener callback) {
		super(context);
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String requestUrl, Object o) throws JSONException {
		Log.i("result", "" + o);

		JSONArray result = (JSONArray) o;
		for (int i = 0; i < result.length(); i++) {

			JSONObject obj = result.getJSONObject(i);

			// Array entries whose quest_id is not registered change nothing; each object must
			// carry quest_id, sub_progress, main_progress and claim_progress, or getString throws
			// JSONException and onDone is not reached.
			for (int j = 0; j < manager.quests.size(); j++) {
				if (((QuestProgress) manager.quests.get(j)).getQuestId().equals(
						obj.getString("quest_id"))) {

					((QuestProgress) manager.quests.get(j))
							.setSubProgress(obj.getString("sub_progress"));
					((QuestProgress) manager.quests.get(j))
							.setMainProgress(obj.getString("main_progress"));
					((QuestProgress) manager.quests.get(j))
							.setClaimProgress(obj.getString("claim_progress"));
				}
			}

			if (manager.questMap.get(obj.getString("quest_id")) != null) {
				QuestProgress questProgress = (QuestProgress) manager.questMap
						.get(obj.getString("quest_id"));

				questProgress
						.setSubProgress(obj.getString("sub_progress"));
				questProgress
						.setMainProgress(obj.getString("main_progress"));
				questProgress
						.setClaimProgress(obj.getString("claim_progress"));

				// Puts back the object just fetched under the same key, so the map's contents stay
				// as they were.
				manager.questMap.put(obj.getString("quest_id"),
						questProgress);
			}
		}

		// The listener is optional; loadQuests passes along whatever the caller gave, possibly
		// null.
		if (callback != null) {
			callback.onDone();
		}
	}
}
