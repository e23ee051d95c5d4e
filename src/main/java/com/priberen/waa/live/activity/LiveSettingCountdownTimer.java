/*
 * Countdown for LiveSettingActivity that ignores ticks and calls refreshLive once, when the length
 * given to the constructor has run out.
 */
package com.priberen.waa.live.activity;

import android.os.CountDownTimer;

class LiveSettingCountdownTimer extends CountDownTimer {

	final LiveSettingActivity activity;

	LiveSettingCountdownTimer(LiveSettingActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.refreshLive();
	}
	
}
