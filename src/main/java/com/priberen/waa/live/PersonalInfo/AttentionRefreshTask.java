/*
 * Refresh step for the attention list: the worker thread posts AttentionRefreshRunnable to the UI
 * thread and returns null, then onPostExecute on the UI thread logs and ends the pull-down
 * indicator. Unlike the load-more task, it does not notify the adapter.
 */
package com.priberen.waa.live.PersonalInfo;

import android.os.AsyncTask;
import android.util.Log;

class AttentionRefreshTask extends AsyncTask
{
    final AttentionRefreshListener listener;

    AttentionRefreshTask(AttentionRefreshListener attentionrefreshlistener)
    {
        listener = attentionrefreshlistener;
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return refreshInBackground((Void[])aobj);
    }

    protected Void refreshInBackground(Void avoid[])
    {
        listener.attention.runOnUiThread(new AttentionRefreshRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        onRefreshFinished((Void)obj);
    }

    protected void onRefreshFinished(Void void1)
    {
        Log.i("RankFragmentNewAnchor", "onPostExecute");
        listener.listView.onRefreshComplete();
    }
}
