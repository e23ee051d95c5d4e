/*
 * When the countdown finishes, hides the activity's tools frame; ticks do nothing, so only the
 * total duration matters.
 */
package com.priberen.waa.live.activity;

import android.os.CountDownTimer;

class HideCountdownTimer extends CountDownTimer {
    final VideoDetailScreenActivity activity;

    @Override
    public void onFinish() {
        activity.hideToolsFrame();
    }

    @Override
    public void onTick(long l) {
    }

    HideCountdownTimer(VideoDetailScreenActivity playingRoomActivity, long l, long l1) {
        super(l, l1);
        activity = playingRoomActivity;
    }
}
