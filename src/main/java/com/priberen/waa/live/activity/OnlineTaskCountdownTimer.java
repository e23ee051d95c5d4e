/*
 * Countdown for VideoDetailScreenActivity that ignores ticks and calls requestOnlineTask once it
 * runs out; the caller sets the duration and tick interval.
 */
package com.priberen.waa.live.activity;

import android.os.CountDownTimer;

class OnlineTaskCountdownTimer extends CountDownTimer {

	@Override
	public void onFinish() {
		activity.requestOnlineTask();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Nothing to do
	}

	final VideoDetailScreenActivity activity;

	OnlineTaskCountdownTimer(VideoDetailScreenActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

}
