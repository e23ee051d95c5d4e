package com.priberen.waa.live.activity;

import android.os.AsyncTask;

/**
 * 下拉刷新：更新刷新时间并结束刷新
 *
 */
class RankRefreshTask extends AsyncTask<Void, Void, Void>
{
    final RankRefreshListener refresher;

    RankRefreshTask(RankRefreshListener refresher) {
        this.refresher = refresher;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // This only posts the label update to the UI thread and returns at once, so onPostExecute
        // can run before or after the runnable.
        refresher.activity.activity.runOnUiThread(new UpdateLabelRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        refresher.adapter.notifyDataSetChanged();
        // The refresh is ended after the adapter has been notified.
        refresher.listView.onRefreshComplete();
    }
}
