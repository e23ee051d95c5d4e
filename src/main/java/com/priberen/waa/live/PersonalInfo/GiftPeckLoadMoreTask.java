/*
 * Async task started on pull-up in the gift list; its background step returns null and its
 * completion step does nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import android.os.AsyncTask;

class GiftPeckLoadMoreTask extends AsyncTask<Void, Void, Void> {

	final GiftPeckRefreshListener listener;
	
	GiftPeckLoadMoreTask(GiftPeckRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onPostExecute(Void result) {
    	
	}
	
    @Override
    protected Void doInBackground(Void... params) {
    	return null;
    }

}
