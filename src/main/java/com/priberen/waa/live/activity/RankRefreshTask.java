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
        // The 2000 ms wait runs here, off the UI thread; the label update is then posted to the UI
        // thread and this returns at once, so onPostExecute can run before or after the runnable.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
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
