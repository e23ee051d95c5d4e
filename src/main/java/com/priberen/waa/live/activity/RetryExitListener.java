package com.priberen.waa.live.activity;

import android.content.DialogInterface;

class RetryExitListener implements DialogInterface.OnClickListener {
	final LoginRetryCallback owner;

	RetryExitListener(LoginRetryCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 is BUTTON_POSITIVE, the close button passed to the dialog; only that exits the
		// process.
		if (which == -1) {
			System.exit(0);
		}
	}
}
