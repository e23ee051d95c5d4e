/*
 * Answers a pull-to-refresh on the home page by starting a new RefreshTask, which reloads the home
 * page data and then ends the refresh animation.
 */
package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class HomeRefreshListener implements OnRefreshListener {
    final HomePageFragment owner;

    HomeRefreshListener(HomePageFragment owner) {
        this.owner = owner;
    }

    // Called when the scroll view is pulled to refresh.
    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        // A new task is made on each pull because an AsyncTask instance can be executed only once.
        new RefreshTask(this).execute();
    }
}
