/*
 * Starts a new refresh or load-more AsyncTask for each pull on the rank list, since an AsyncTask
 * instance can run only once. The tasks reach the activity, the list view and the adapter through
 * this listener's fields.
 */
package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.priberen.waa.live.adapter.RankListAdapter;

class RankRefreshListener implements OnRefreshListener2 {
    final RankListActivity activity;
    /**
     * The tasks end the pull on this view and set its last-updated label.
     */
    final PullToRefreshListView listView;
    final RankListAdapter adapter;

    RankRefreshListener(RankListActivity activity, PullToRefreshListView view, RankListAdapter adapter) {
        this.activity = activity;
        this.listView = view;
        this.adapter = adapter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down runs the refresh task.
        new RankRefreshTask(this).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pulling up runs the load-more task.
        new RankLoadMoreTask(this).execute();
    }
}
