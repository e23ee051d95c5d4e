/*
 * Reloads the home page on pull-to-refresh. doInBackground only posts an UpdateRunnable to the UI
 * thread, and onPostExecute then ends the animation on the home page's refreshScroll.
 */
package com.priberen.waa.live.fragment;

import android.os.AsyncTask;
import android.util.Log;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final HomeRefreshListener owner;

    RefreshTask(HomeRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // getActivity() must be non-null here; the loads themselves run on the UI thread inside
        // UpdateRunnable.
        owner.owner.getActivity().runOnUiThread(new UpdateRunnable(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        Log.i("HomePageFragment ::onPostExecute ", "");
        owner.owner.refreshScroll.onRefreshComplete();
        super.onPostExecute(v);
    }
}
