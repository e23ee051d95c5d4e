package com.priberen.waa.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.priberen.waa.live.activity.LiveSettingActivity;

/**
 * When the screen goes off, the live state is synced as on an incoming call.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Checks the action, so any other broadcast delivered here is ignored.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			LiveSettingActivity.syncLiveState();
		}
	}
}
