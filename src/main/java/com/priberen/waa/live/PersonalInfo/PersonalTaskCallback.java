package com.priberen.waa.live.PersonalInfo;

import android.widget.TextView;

import com.priberen.waa.live.quest.QuestDoneListener;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.quest.QuestProgress;

import java.util.HashMap;

/**
 * Fills the task counters once quest data has loaded; each key must be in the map or the lookup
 * throws a NullPointerException.
 */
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
        TextView textview = task.task2Text;
        StringBuilder stringbuilder = (new StringBuilder()).append("");
        // Multiplies the main progress by 100, e.g. "3" shows as 300; a non-numeric value throws
        // NumberFormatException.
        int i = 100 * Integer.parseInt(((QuestProgress)hashmap.get("0")).getMainProgress());
        textview.setText(stringbuilder.append(i).toString());
        task.task3Text.setText(((QuestProgress)hashmap.get("10000")).getMainProgress());
        TextView textview1 = task.task4Text;
        StringBuilder stringbuilder1 = (new StringBuilder()).append("");
        // Shows main minus claim progress, e.g. 5 - 2 = 3.
        int j = Integer.parseInt(((QuestProgress)hashmap.get("10001")).getMainProgress()) - Integer.parseInt(((QuestProgress)hashmap.get("10001")).getClaimProgress());
        textview1.setText(stringbuilder1.append(j).toString());
        task.task5Text.setText(((QuestProgress)hashmap.get("10002")).getMainProgress());
    }
}
