/*
 * Pull-up task: its background step delegates to loadMoreInBackground and its main-thread
 * completion delegates to onLoadMoreDone. Both hooks do nothing here, and the result is always
 * null.
 */
package com.priberen.waa.live.PersonalInfo;

import android.os.AsyncTask;

class GameGiftLoadMoreTask extends AsyncTask<Void, Void, Void> {
	final GameGiftRefreshListener listener;

	GameGiftLoadMoreTask(GameGiftRefreshListener listener) {
		this.listener = listener;
	}

	protected Void loadMoreInBackground(Void... params) {
		return null;
	}

	protected void onLoadMoreDone(Void result) {
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadMoreInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onLoadMoreDone(result);
	}
}
