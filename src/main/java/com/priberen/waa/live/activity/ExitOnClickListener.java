package com.priberen.waa.live.activity;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
	final UpdateCheckListener owner;

	ExitOnClickListener(UpdateCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 is DialogInterface.BUTTON_POSITIVE; other buttons just let the dialog close and the
		// process keeps running.
		if (which == -1) {
			System.exit(0);
		}
	}
}
