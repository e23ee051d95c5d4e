/*
 * Load-more step for the attention list: the worker thread only posts AttentionLoadMoreRunnable to
 * the UI thread and returns null, and onPostExecute then refreshes the adapter and ends the
 * pull-up indicator.
 */
package com.priberen.waa.live.PersonalInfo;

import android.os.AsyncTask;

class AttentionLoadMoreTask extends AsyncTask
{
    final AttentionRefreshListener listener;

    AttentionLoadMoreTask(AttentionRefreshListener attentionrefreshlistener)
    {
        listener = attentionrefreshlistener;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        // The cast holds because AttentionRefreshListener executes the task with a Void array.
        return loadMoreInBackground((Void[])aobj);
    }

    protected Void loadMoreInBackground(Void avoid[])
    {
        listener.attention.runOnUiThread(new AttentionLoadMoreRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onLoadMoreFinished((Void)obj);
    }

    protected void onLoadMoreFinished(Void void1)
    {
        listener.attention.adapter.notifyDataSetChanged();
        listener.listView.onRefreshComplete();
    }
}
