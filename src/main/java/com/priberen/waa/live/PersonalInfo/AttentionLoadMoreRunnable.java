/*
 * Runs on the UI thread for AttentionLoadMoreTask: it disables pulling on the list, then loads the
 * page number the listener already advanced, without clearing the anchor list.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AttentionLoadMoreRunnable
    implements Runnable
{
    final AttentionLoadMoreTask task;

    AttentionLoadMoreRunnable(AttentionLoadMoreTask attentionloadmoretask)
    {
        task = attentionloadmoretask;
    }

    @Override
    public void run()
    {
        task.listener.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        task.listener.attention.loadPage(task.listener.attention.page);
    }
}
