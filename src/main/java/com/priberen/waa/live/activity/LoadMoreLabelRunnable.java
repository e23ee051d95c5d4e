/*
 * Formats the current time as an abbreviated date and time and sets it as the last-updated label
 * of the pull-to-refresh list, reached through the task's refresher.
 */
package com.priberen.waa.live.activity;

import android.text.format.DateUtils;

/**
 * Load-more counterpart of UpdateLabelRunnable: puts the current time on the list's loading
 * labels.
 */
class LoadMoreLabelRunnable implements Runnable
{
    final RankLoadMoreTask task;

    LoadMoreLabelRunnable(RankLoadMoreTask task)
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
        // This touches a view, so the runnable has to run on the UI thread.
        task.refresher.listView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
    }
}
