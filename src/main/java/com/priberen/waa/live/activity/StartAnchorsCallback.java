/*
 * Ignores both the success flag and the anchors data and only calls onAttemptTick, so success and
 * failure advance the start screen alike.
 */
package com.priberen.waa.live.activity;

import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;

class StartAnchorsCallback implements ResultCallback {
	final StartActivity activity;

	StartAnchorsCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(boolean succeed, Object data) {
		this.onComplete(succeed, (DataType) data);
	}

	public void onComplete(boolean success, DataType result) {
		activity.onAttemptTick();
	}
}
