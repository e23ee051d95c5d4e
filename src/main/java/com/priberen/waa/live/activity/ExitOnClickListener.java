package com.priberen.waa.live.activity;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {
	final UpdateCheckListener owner;

	ExitOnClickListener(UpdateCheckListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Other buttons just let the dialog close and the process keeps running.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			System.exit(0);
		}
	}
}
