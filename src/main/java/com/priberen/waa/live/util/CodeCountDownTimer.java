package com.priberen.waa.live.util;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {
	/**
	 * @param millisInFuture    The number of millis in the future from the call
	 *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
	 *                          is called.
	 * @param countDownInterval The interval along the way to receive
	 *                          {@link #onTick(long)} callbacks.
	 */
	CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onFinish() {
		CodeTimerHolder.codeButton.setText("");
		CodeTimerHolder.codeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		CodeTimerHolder.codeButton.setEnabled(false);
		CodeTimerHolder.codeButton.setText(millisUntilFinished / 1000 + "");

	}
}
