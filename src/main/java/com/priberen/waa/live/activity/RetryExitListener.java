package com.priberen.waa.live.activity;

import android.content.DialogInterface;

class RetryExitListener implements DialogInterface.OnClickListener {
	final LoginRetryCallback owner;

	RetryExitListener(LoginRetryCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The positive button is the close button passed to the dialog; only that exits the
		// process.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			System.exit(0);
		}
	}
}
