/*
 * Runs on the UI thread for AttentionRefreshTask, reloading the attention list from the page 0 set
 * by the listener.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AttentionRefreshRunnable
    implements Runnable
{
    final AttentionRefreshTask task;

    AttentionRefreshRunnable(AttentionRefreshTask attentionrefreshtask)
    {
        task = attentionrefreshtask;
    }

    @Override
    public void run()
    {
        // The shared anchor list is emptied before the reload; the load-more path skips this step.
        PersonalAttention.getAnchors().clear();
        task.listener.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        task.listener.attention.loadPage(task.listener.attention.page);
    }
}
