/*
 * Opens a tapped system message in place: it swaps the activity to the details layout, shows the
 * notice, marks it read locally, refreshes the list adapter and calls fetchMessage with the notice
 * id and "1".
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.AdapterView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.notice.Notice;
import com.priberen.waa.live.notice.NoticeManager;

class SystemMessageItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final PersonalSystemMessage systemMessage;

    SystemMessageItemClickListener(PersonalSystemMessage personalsystemmessage)
    {
        systemMessage = personalsystemmessage;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        systemMessage.setContentView(R.layout.activity_personal_system_message_details);
        systemMessage.closeOnBack = false;
        // The position indexes NoticeManager's list directly, so the adapter must show notices in
        // that same order.
        Notice notice = (Notice)NoticeManager.getInstance().getNotices().get(position);
        systemMessage.showDetails(notice);
        ((Notice)NoticeManager.getInstance().getNotices().get(position)).setRead("1");
        // The local flag changes before notifyDataSetChanged so the redrawn row sees it.
        systemMessage.messageAdapter.notifyDataSetChanged();
        systemMessage.fetchMessage(notice.getId(), "1");
        System.out.println("点击的那个消息ID: " + notice.getId() + " view :" + view);
        System.out.println("NoticeContent: " + notice.getText() + " position :" + position);
    }
}
