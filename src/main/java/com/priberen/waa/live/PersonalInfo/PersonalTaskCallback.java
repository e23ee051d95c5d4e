/*
 * When quest data is ready, fills five task text views from QuestManager's quest map, looked up by
 * fixed keys; a missing key yields null and the call throws.
 */
package com.priberen.waa.live.PersonalInfo;

import com.priberen.waa.live.quest.QuestDoneListener;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.quest.QuestProgress;

import java.util.HashMap;

class PersonalTaskCallback
    implements QuestDoneListener
{
    final PersonalTask task;

    PersonalTaskCallback(PersonalTask personaltask)
    {
        task = personaltask;
    }

    @Override
    public void onDone()
    {
        HashMap hashmap = QuestManager.getInstance().getQuestMap();
        task.task1Text.setText(((QuestProgress)hashmap.get("10003")).getMainProgress());
        // Main progress times 100, so "3" shows as "300"; the text must parse as an integer.
        task.task2Text.setText("" + 100 * Integer.parseInt(((QuestProgress)hashmap.get("0")).getMainProgress()));
        task.task3Text.setText(((QuestProgress)hashmap.get("10000")).getMainProgress());
        // Main minus claim progress, so main "5" and claim "2" shows "3".
        task.task4Text.setText("" + (Integer.parseInt(((QuestProgress)hashmap.get("10001")).getMainProgress()) - Integer.parseInt(((QuestProgress)hashmap.get("10001")).getClaimProgress())));
        task.task5Text.setText(((QuestProgress)hashmap.get("10002")).getMainProgress());
    }
}
