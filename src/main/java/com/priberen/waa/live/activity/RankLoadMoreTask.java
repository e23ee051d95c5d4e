/*
 * Handles a pull-up on the rank list. The background step only posts LoadMoreLabelRunnable to the
 * UI thread, and the post-execute step refreshes the adapter and ends the pull.
 */
package com.priberen.waa.live.activity;

import android.os.AsyncTask;

class RankLoadMoreTask extends AsyncTask<Void, Void, Void>
{
    final RankRefreshListener refresher;

    RankLoadMoreTask(RankRefreshListener refresher)
    {
        this.refresher = refresher;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        refresher.activity.activity.runOnUiThread(new LoadMoreLabelRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void v)
    {
        refresher.adapter.notifyDataSetChanged();
        // The refresh is ended after the adapter has been notified.
        refresher.listView.onRefreshComplete();
    }
}
