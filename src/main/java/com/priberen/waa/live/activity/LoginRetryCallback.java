package com.priberen.waa.live.activity;

import android.util.Log;

import com.priberen.waa.live.R;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.UiUtils;

class LoginRetryCallback implements ResultCallback {
	final StartActivity activity;

	LoginRetryCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(boolean succeed, Object data) {
		this.handleLoginResult(succeed, (Void) data);
	}

	/**
	 * On success, control passes to openNextScreen. On failure the attempt counter is raised and the
	 * login is retried until the third failure, which shows an error dialog instead.
	 */
	public void handleLoginResult(boolean success, Void result) {
		if (success == true) {
			activity.openNextScreen();
			return;
		}
		activity.loginAttempts += 1;
		// Counts all failures so far, so attempts 1 and 2 retry and attempt 3 stops, e.g.
		// loginAttempts going 0 to 1 to 2 to 3.
		if (activity.loginAttempts >= 3) {
			UiUtils.showAlertDialog(activity,
					activity.getString(R.string.start_error_title),
					activity.getString(R.string.start_error_text),
					activity.getString(R.string.start_error_close), null,
					new RetryExitListener(this));
			return;
		}
		Log.d("StartActivity", "login failed. RETRY");
		activity.login();
	}
}
