/*
 * A second pull listener for the search screen. Both of its pull callbacks are empty, so a pull
 * triggers no work.
 */
package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchRefreshListener implements OnRefreshListener2
{
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
    }
}
