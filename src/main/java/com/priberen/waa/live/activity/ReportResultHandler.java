/*
 * Reads the feedback response and toasts a success message when its result field is the string
 * true; any other value gives a retry message.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ReportResultHandler extends ToastResponseHandler {
	final ReportClickListener owner;

	ReportResultHandler(ReportClickListener owner, Context context, boolean forceLogin) {
		super(context, forceLogin);
		this.owner = owner;
	}

	@Override
	public void onSuccess(String s, Object obj) throws JSONException {
		Log.i("17waa", (new StringBuilder()).append("message : ").append(s).append(" result : ").append(obj)
				.toString());
		// The cast fails unless the data is a JSONObject, and getString throws JSONException if
		// result is missing. Either one leaves onSuccess without a toast.
		JSONObject jsonobject = (JSONObject) obj;
		if (jsonobject.getString("result").equals("true")) {
			UiUtils.showToast(owner.activity, "已提交举报。", 0);
			return;
		} else {
			UiUtils.showToast(owner.activity, "举报失败，请再次尝试提交。", 0);
			return;
		}
	}
}
