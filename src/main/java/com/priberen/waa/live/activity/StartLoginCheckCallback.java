package com.priberen.waa.live.activity;

import com.priberen.waa.live.callback.ResultCallback;

class StartLoginCheckCallback implements ResultCallback {
	final StartActivity activity;

	StartLoginCheckCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(boolean succeed, Object data) {
		this.onLoginResult(succeed, (Boolean) data);
	}

	/**
	 * Runs activity.onAttemptTick() only when the result is false; a true result leaves the start flow
	 * where it is. The success flag is not read here.
	 */
	public void onLoginResult(boolean success, Boolean result) {
		// Auto-unboxing: a null data value would throw NullPointerException here.
		if (result == false) {
			activity.onAttemptTick();
		}
	}
}
