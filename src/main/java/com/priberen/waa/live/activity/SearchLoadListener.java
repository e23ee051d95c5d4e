package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

/**
 * Both callbacks are empty, so refresh and load-more have no effect.
 */
class SearchLoadListener implements p
{
    final SearchActivity activity;

    SearchLoadListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(g refreshView)
    {
        // 下拉刷新操作
    }

    @Override
    public void b(g refreshView)
    {
        // 上拉加载操作
    }
}
