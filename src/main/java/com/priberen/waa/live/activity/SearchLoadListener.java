/*
 * Receives the pull-down and pull-up callbacks for the search screen and does nothing in either,
 * so a pull there loads no data.
 */
package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class SearchLoadListener implements OnRefreshListener2
{
    final SearchActivity activity;

    SearchLoadListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // 下拉刷新操作
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        // 上拉加载操作
    }
}
