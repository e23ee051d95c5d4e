/*
 * Refresh cycle for the gift list. The background step only posts GameGiftRefreshDoneRunnable to
 * the UI thread and returns. onPostExecute then notifies the adapter and ends the pull-to-refresh
 * state.
 */
package com.priberen.waa.live.PersonalInfo;

import android.os.AsyncTask;
import android.util.Log;

class GameGiftRefreshTask extends AsyncTask<Void, Void, Void> {
	
	final GameGiftRefreshListener listener;
	
	GameGiftRefreshTask(GameGiftRefreshListener listener) {
		this.listener = listener;
	}

	protected Void runRefreshOnUi(Void... params) {
		listener.activity.runOnUiThread(new GameGiftRefreshDoneRunnable(this));
		return null;
	}
	
	protected void finishRefresh(Void result) {
		listener.activity.adapter.notifyDataSetChanged();

		Log.i("RankFragmentNewAnchor", "onPostExecute");
		// Without onRefreshComplete the list would keep showing its refreshing header.
		listener.activity.listView.onRefreshComplete();

	}

	@Override
	protected Void doInBackground(Void... params) {
		return runRefreshOnUi(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishRefresh(result);
	}
}
