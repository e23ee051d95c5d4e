/*
 * Handles the reply to LiveSettingActivity's start-live request. Internal errors, server errors
 * and invalid tokens keep the base toast handling and then reset the application state. On
 * success, a stop requested in the meantime (pendingStop) resets the state and sends the end-live
 * request instead. Otherwise the chat URL is stored and the push URL is passed to onLiveStarted.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.application.WAALiveApplication;
import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析返回数据，获取推流以及服务器地址信息
 * 
 */
class LiveSettingCallback extends ToastContextHandler {
	
	@Override
	public void onInternalError() {
		super.onInternalError();
		WAALiveApplication app = WAALiveApplication.getInstance();
		// State 0 is neither 1, which blocks LiveSettingStartClickListener, nor 2, which makes it
		// open the watch page, so the start button can send a new request.
		app.setState(0);
	}
	
	@Override
	public void onServerError(String code, String description) {
		super.onServerError(code, description);
		WAALiveApplication app = WAALiveApplication.getInstance();
		app.setState(0);
	}
	
	@Override
	public void onTokenInvalid() {
		super.onTokenInvalid();
		WAALiveApplication app = WAALiveApplication.getInstance();
		app.setState(0);
	}
	
	@Override
	public void onSuccess(String method, Object response) throws JSONException {
		if (activity.pendingStop) {
			WAALiveApplication app = WAALiveApplication.getInstance();
			app.setState(0);
			activity.endLiveRequest();
		} else {
			JSONObject rsp = (JSONObject) response;
			activity.chatUrl = rsp.getString("ws_url");
			activity.onLiveStarted(activity.roomStream, rsp.getString("push_url"));
		}
	}
	
	final LiveSettingActivity activity;
	
	LiveSettingCallback(LiveSettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
}
