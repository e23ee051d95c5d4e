/*
 * On the dialog's positive button, starts downloading the bound game through the owning
 * GameListAdapter, then commits a quest for that game id with the adapter passed along; other
 * buttons do nothing.
 */
package com.priberen.waa.live.adapter;

import android.content.DialogInterface;

import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.quest.QuestManager;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final GameListAdapter owner;
    final AppUpdateInfo item;

    ConfirmDialogListener(GameListAdapter owner, AppUpdateInfo item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            //此处启动下载
            owner.startDownload(item);
            QuestManager.getInstance().commitQuest(owner.activity, "0", item.getGameId(), owner);
        }
    }
}
