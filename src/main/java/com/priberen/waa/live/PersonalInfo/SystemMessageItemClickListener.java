package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.AdapterView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.notice.Notice;
import com.priberen.waa.live.notice.NoticeManager;

import java.io.PrintStream;

/**
 * Opens a notice's details by swapping the layout, then marks the notice read both locally and on
 * the server.
 */
class SystemMessageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final PersonalSystemMessage systemMessage;

    SystemMessageItemClickListener(PersonalSystemMessage personalsystemmessage)
    {
        systemMessage = personalsystemmessage;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        PersonalSystemMessage personalsystemmessage = systemMessage;
        // The layout must be swapped before showDetails, whose views live in the details layout.
        personalsystemmessage.setContentView(R.layout.activity_personal_system_message_details);
        systemMessage.closeOnBack = false;
        // The position indexes straight into the manager's list, so the adapter must be backed by
        // that same list in the same order.
        Notice notice1 = (Notice)NoticeManager.getInstance().getNotices().get(i);
        systemMessage.showDetails(notice1);
        ((Notice)NoticeManager.getInstance().getNotices().get(i)).setRead("1");
        // Refreshes the list so the read state shows when the user comes back to it.
        systemMessage.messageAdapter.notifyDataSetChanged();
        String s = notice1.getId();
        systemMessage.fetchMessage(s, "1");
        String s1 = notice1.getText();
        PrintStream printstream = System.out;
        StringBuilder stringbuilder = (new StringBuilder("点击的那个消息ID: ")).append(s).append(" view :");
        stringbuilder.append(view);
        printstream.println(stringbuilder.toString());
        PrintStream printstream2 = System.out;
        StringBuilder stringbuilder1 = (new StringBuilder("NoticeContent: ")).append(s1).append(" position :");
        stringbuilder1.append(i);
        printstream2.println(stringbuilder1.toString());
    }
}
