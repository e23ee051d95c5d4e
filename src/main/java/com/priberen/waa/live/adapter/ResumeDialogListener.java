/*
 * Resumes the bound download task when the dialog's positive button is pressed; any other button
 * leaves the task as it is.
 */
package com.priberen.waa.live.adapter;

import android.content.DialogInterface;

import com.priberen.waa.live.download2.DownloadTask;

class ResumeDialogListener implements DialogInterface.OnClickListener {

    final GameListAdapter owner;
    final DownloadTask task;

    ResumeDialogListener(GameListAdapter owner, DownloadTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            task.resume();
        }
    }
}
