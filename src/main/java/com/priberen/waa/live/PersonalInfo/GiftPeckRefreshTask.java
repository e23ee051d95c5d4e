/*
 * Drives a pull-down refresh of the gift list.
 */
package com.priberen.waa.live.PersonalInfo;

import android.os.AsyncTask;
import android.util.Log;

class GiftPeckRefreshTask extends AsyncTask<Void, Void, Void> {

	final GiftPeckRefreshListener listener;
	
	GiftPeckRefreshTask(GiftPeckRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		listener.giftPeck.adapter.notifyDataSetChanged();
		Log.i("RankFragmentNewAnchor", "onPostExecute");
		listener.giftPeck.listView.onRefreshComplete();
	}
	
    @Override
    protected Void doInBackground(Void... params) {
		// runOnUiThread hands GiftPeckRefreshDone to the UI thread, since the toast and reload
		// touch views; onPostExecute then notifies the adapter and ends the refresh indicator.
		listener.giftPeck.runOnUiThread(new GiftPeckRefreshDone(this));
    	return null;
    }

}
