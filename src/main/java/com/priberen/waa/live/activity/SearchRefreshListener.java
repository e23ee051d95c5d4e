package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

/**
 * Both callbacks do nothing, so pulling this list starts no work.
 */
class SearchRefreshListener implements p
{
    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(g refreshView)
    {
    }

    @Override
    public void b(g refreshView)
    {
    }
}
