package com.priberen.waa.live.adapter;

import android.content.DialogInterface;

import com.priberen.waa.live.download2.DownloadTask;

/**
 * Dialog handler that resumes the given paused download only when the positive button is pressed.
 */
class ItemDialogListener implements DialogInterface.OnClickListener {

    final GameListAdapter owner;
    final DownloadTask item;

    ItemDialogListener(GameListAdapter owner, DownloadTask item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            item.resume();
        }
    }
}
