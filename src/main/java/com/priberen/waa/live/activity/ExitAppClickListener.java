/*
 * Dialog button handler that quits the app: MainActivity resets its pending tasks first, because
 * System.exit does not return.
 */
package com.priberen.waa.live.activity;

import android.content.DialogInterface;

/**
 * 
 * 退出app
 */
class ExitAppClickListener implements DialogInterface.OnClickListener {
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.resetPendingTasks();
		System.exit(0);
	}
	
	final MainActivity activity;
	
	ExitAppClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
}
