/*
 * Dialog button handler for MainActivity that dismisses the dialog, whichever button was pressed.
 */
package com.priberen.waa.live.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
	final MainActivity activity;
	
	DismissClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
}
