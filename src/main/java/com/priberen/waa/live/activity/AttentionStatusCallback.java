/*
 * Handles the reply to the query of whether the user follows this room. On success it sets
 * VideoDetailScreenActivity's attentionFlag and switches the attention button's icon to match. An
 * internal error only produces a failure toast.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AttentionStatusCallback extends ToastContextHandler {

	@Override
	public void onInternalError() {
		
		// Failure only shows a toast, so attentionFlag and the icon keep whatever they held before.
		String message=activity.getString(R.string.attention_status_fetch_failed);
		UiUtils.showToast(activity,message, 0);
		
	}

	@Override
	public void onSuccess(String method, Object response) throws JSONException {
		// The cast assumes the reply body is a JSON object; a missing "attention" key makes
		// getString throw JSONException before anything changes.
		JSONObject rsp = (JSONObject) response;

		// Only the exact string "Y" counts as following; "N", "y" or any other value sets the flag
		// to false.
		activity.attentionFlag = rsp.getString("attention").equals("Y");
		if (activity.attentionFlag)
			activity.attentionButton.setImageResource(R.drawable.video_attention_true);
		else
			activity.attentionButton.setImageResource(R.drawable.video_attention_false);
		
	}
	
	@Override
	public void onResult(JSONObject response) {
		
		super.onResult(response);
	}

	final VideoDetailScreenActivity activity;

	AttentionStatusCallback(VideoDetailScreenActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

}
