/*
 * Whatever the categories load returns, only onAttemptTick is called; neither the flag nor the
 * data is read, so failure advances like success.
 */
package com.priberen.waa.live.activity;

import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.DataType;

class StartCategoriesCallback implements ResultCallback {
	final StartActivity activity;

	StartCategoriesCallback(StartActivity activity) {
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
