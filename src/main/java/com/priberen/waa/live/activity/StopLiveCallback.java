/*
 * Receives the reply to the stop-live request and only logs a success; failures keep
 * ToastContextHandler's own handling, since none of them is overridden here.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;

/**
 * 结束直播(直播设置) 回调
 */
class StopLiveCallback extends ToastContextHandler {
	
	@Override
	public void onSuccess(String method, Object response) throws JSONException {
		Log.v("VKREC", "request stop live success");
	}
	
	final LiveSettingActivity activity;
	
	StopLiveCallback(LiveSettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
}
