/*
 * Receives recording-service messages for LiveSettingActivity. Code 3000, the same code
 * LiveCamHandler tears down on, goes to onNetworkError; every message is logged and other codes
 * are ignored.
 */
package com.priberen.waa.live.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class LiveSettingHandler extends Handler {
		
		@Override
		public void handleMessage(Message msg) {
			Log.e("VKREC", "get msg from service:" + msg.what);
			switch (msg.what) {
				case 3000:
					activity.onNetworkError();
					break;
			}
		}
		
		final LiveSettingActivity activity;
		
		LiveSettingHandler(LiveSettingActivity activity) {
			super();
			this.activity = activity;
		}
	
}
