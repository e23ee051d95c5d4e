/*
 * Sets the rank list's last-updated label to the current date and time in abbreviated form.
 * RankRefreshTask posts this runnable to the UI thread, where view changes must happen.
 */
package com.priberen.waa.live.activity;

import android.text.format.DateUtils;

class UpdateLabelRunnable implements Runnable
{
    final RankRefreshTask task;

    UpdateLabelRunnable(RankRefreshTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        String label = DateUtils.formatDateTime(task.refresher.activity
                .getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        task.refresher.listView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
    }
}
