/*
 * Answer to the not-Wi-Fi prompt raised by LiveSettingStartClickListener: only the positive button
 * starts the live request, reached through the parent's activity; other buttons do nothing here.
 */
package com.priberen.waa.live.activity;

import android.content.DialogInterface;

class NotWifiConfirmListener implements DialogInterface.OnClickListener {
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			parent.activity.startLiveRequest();
		}
	}
	
	final LiveSettingStartClickListener parent;
	
	NotWifiConfirmListener(LiveSettingStartClickListener parent) {
		this.parent = parent;
	}
	
}
