/*
 * Pull-to-refresh listener for the attention list: pulling down resets the page to 0 and starts
 * AttentionRefreshTask, while pulling up advances the page by one and starts
 * AttentionLoadMoreTask.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

class AttentionRefreshListener
    implements PullToRefreshBase.OnRefreshListener2
{
    final PersonalAttention attention;
    final PullToRefreshListView listView;

    AttentionRefreshListener(PersonalAttention personalattention, PullToRefreshListView pulltorefreshlistview)
    {
        attention = personalattention;
        listView = pulltorefreshlistview;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        // The page is changed before the task starts because its runnable reads attention.page
        // when it runs.
        attention.page = 0;
        (new AttentionRefreshTask(this)).execute(new Void[0]);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase)
    {
        attention.page += 1;
        (new AttentionLoadMoreTask(this)).execute(new Void[0]);
    }
}
