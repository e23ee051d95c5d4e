/*
 * Reads room_ucnt from the reply and passes it, still a string, to the floating chat window's
 * static setWatcherNum. A missing field throws JSONException.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.floatwindow.FloatWindowChat;
import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

class LiveSettingRoomCountCallback extends ToastContextHandler {
	
	@Override
	public void onSuccess(String method, Object response) throws JSONException {
		JSONObject rsp = (JSONObject) response;
		FloatWindowChat.setWatcherNum(rsp.getString("room_ucnt"));
	}
	
	final LiveSettingActivity activity;
	
	LiveSettingRoomCountCallback(LiveSettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
}
