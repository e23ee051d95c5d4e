/*
 * Reacts to a broadcast by reading the phone's current call state from TelephonyManager rather
 * than from the intent; only the ringing state does anything, logging and calling
 * LiveSettingActivity.syncLiveState, while idle and off-hook are ignored.
 */
package com.priberen.waa.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.priberen.waa.live.activity.LiveSettingActivity;

public class IncomingCallReceiver extends BroadcastReceiver {
	public IncomingCallReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getCallState()) {
			case TelephonyManager.CALL_STATE_IDLE:
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				Log.d(IncomingCallReceiver.class.getSimpleName(), "income-call received");
				LiveSettingActivity.syncLiveState();
		}
	}
}
