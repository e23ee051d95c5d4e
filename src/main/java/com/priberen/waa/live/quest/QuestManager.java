/*
 * Holds quest progress in a lazily created single instance, keeping each QuestProgress in both a
 * list and a map keyed by quest id. loadQuests resets the five known quests to zero and requests
 * the server list; claimQuest and commitQuest send one request each, and their callbacks write
 * results into the shared list and map when responses arrive. getRemainingTotal reads the list to
 * count the quest steps still open.
 */
package com.priberen.waa.live.quest;

import android.app.Activity;

import com.priberen.waa.live.api.ClaimQuestRequest;
import com.priberen.waa.live.api.CommitQuestRequest;
import com.priberen.waa.live.api.QuestAllRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestManager {

	static QuestManager instance;
	/**
	 * Holds the same QuestProgress objects as quests after initQuests; the callbacks look entries
	 * up here by quest id.
	 */
	HashMap questMap = new HashMap();
	List quests = new ArrayList();

	private QuestManager() {
	}

	public static QuestManager getInstance() {
		if (instance == null) {
			instance = new QuestManager();
		}
		return instance;
	}

	/**
	 * Registers ids "0", "10000", "10001", "10002" and "10003", each starting at "0" for every
	 * progress field; the callbacks only update ids registered here.
	 */
	private void initQuests() {
		this.quests.clear();
		this.questMap.clear();

		QuestProgress login = new QuestProgress();
		login.setQuestId("0");
		this.quests.add(login);
		this.questMap.put("0", login);

		QuestProgress share = new QuestProgress();
		share.setQuestId("10000");
		this.quests.add(share);
		this.questMap.put("10000", share);

		QuestProgress content = new QuestProgress();
		content.setQuestId("10001");
		this.quests.add(content);
		this.questMap.put("10001", content);

		QuestProgress streaming = new QuestProgress();
		streaming.setQuestId("10002");
		this.quests.add(streaming);
		this.questMap.put("10002", streaming);

		QuestProgress profile = new QuestProgress();
		profile.setQuestId("10003");
		this.quests.add(profile);
		this.questMap.put("10003", profile);
	}

	public void loadQuests(Activity context, QuestDoneListener callback) {
		// Resets before the request, so progress from an earlier load is gone even if this request
		// fails.
		initQuests();

		RequestManager.getInstance().execute(
				new QuestAllRequest(),
				new QuestListCallback(this, context, callback));
	}

	/**
	 * The callback updates shared state once the response arrives.
	 */
	public void claimQuest(Activity activity, String questId,
			QuestRewardListener callback) {
		RequestManager
				.getInstance()
				.execute(
						new ClaimQuestRequest(questId),
						new QuestDetailCallback(this, activity, callback,
								questId));
	}

	public void commitQuest(Activity activity, String questId,
			String questParam, QuestProgressListener callback) {
		RequestManager
				.getInstance()
				.execute(
						new CommitQuestRequest(questId, questParam),
						new QuestCommitCallback(this, activity, callback,
								questId));
	}

	/**
	 * After clear the callbacks find no entries to update, and getRemainingTotal returns 0 until
	 * loadQuests runs again.
	 */
	public void clear(){
		this.quests.clear();
		this.questMap.clear();
	}

	public HashMap getQuestMap() {
		return questMap;
	}


	// Sums, per known quest, its maximum count minus the progress made so far.
	public int getRemainingTotal() {
		// Maxima are 4 for "10000", 3 for "10001", 10 for "10002" and 1 for "10003"; quest "0"
		// adds nothing. With every progress at "0" the total is 4+3+10+1 = 18.
		int total = 0;

		if (quests != null) {
			for (int i = 0; i < quests.size(); i++) {
				int maxClaim = 0;
				int totalTask = 0;
				int numberClaim = 0;
				if (((QuestProgress) quests.get(i)).getQuestId().equals("10000")) {
					try {
						maxClaim = 4;

						totalTask = Integer.parseInt(((QuestProgress) quests
								.get(i)).getMainProgress());

					} catch (NumberFormatException e) {
						// A main progress that does not parse, null included, makes this quest add
						// 0 instead of its maximum.
						e.printStackTrace();
						totalTask = 0;
						maxClaim = 0;
					}

					total = total + maxClaim - totalTask;

				} else if (((QuestProgress) quests.get(i)).getQuestId().equals(
						"10001")) {
					try {
						maxClaim = 3;

						totalTask = Integer.parseInt(((QuestProgress) quests
								.get(i)).getMainProgress());
						numberClaim = Integer.parseInt(((QuestProgress) quests
								.get(i)).getClaimProgress());

					} catch (NumberFormatException e) {
						e.printStackTrace();
						numberClaim = 0;
						totalTask = 0;
						maxClaim = 0;
					}

					// For "10001" the progress already claimed is added back: main "2" and claim
					// "1" give 3 - (2 - 1) = 2. A progress above a quest's maximum makes its share
					// negative.
					total = total + maxClaim - (totalTask - numberClaim);

				} else if (((QuestProgress) quests.get(i)).getQuestId().equals(
						"10002")) {
					try {
						maxClaim = 10;

						totalTask = Integer.parseInt(((QuestProgress) quests
								.get(i)).getMainProgress());

					} catch (NumberFormatException e) {
						e.printStackTrace();
						totalTask = 0;
						maxClaim = 0;
					}

					total = total + maxClaim - totalTask;

				} else if (((QuestProgress) quests.get(i)).getQuestId().equals(
						"10003")) {
					try {
						maxClaim = 1;

						totalTask = Integer.parseInt(((QuestProgress) quests
								.get(i)).getMainProgress());

					} catch (NumberFormatException e) {
						e.printStackTrace();
						totalTask = 0;
						maxClaim = 0;
					}

					total = total + maxClaim - totalTask;

				}
			}
		}
		return total;
	}
}
