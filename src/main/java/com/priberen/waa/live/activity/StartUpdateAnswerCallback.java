package com.priberen.waa.live.activity;

import com.priberen.waa.live.callback.ResultCallback;

/**
 * Start screen callback for the update check. data is cast to Boolean, so any other type throws
 * ClassCastException; only false lets the start continue.
 */
class StartUpdateAnswerCallback implements ResultCallback {
	final StartActivity activity;

	StartUpdateAnswerCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(boolean succeed, Object data) {
		this.onUpdateAnswer(succeed, (Boolean) data);
	}

	/**
	 * Runs activity.onAttemptTick() only when the update is not forced; a forced one leaves the start flow
	 * where it is. The success flag is not read here.
	 */
	public void onUpdateAnswer(boolean success, Boolean result) {
		// Auto-unboxing: a null data value would throw NullPointerException here.
		if (result == false) {
			activity.onAttemptTick();
		}
	}
}
