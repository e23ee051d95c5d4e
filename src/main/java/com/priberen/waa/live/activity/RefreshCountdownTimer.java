package com.priberen.waa.live.activity;

import android.os.CountDownTimer;

/**
 * Reloads the play info for the current room when the countdown ends, using playerStateCallback.
 */
class RefreshCountdownTimer extends CountDownTimer {
    final VideoDetailScreenActivity activity;

    @Override
    public void onFinish() {
        activity.playerController.loadPlayInfo(activity.roomId, activity.playerStateCallback);
    }

    @Override
    public void onTick(long l) {
    }

    RefreshCountdownTimer(VideoDetailScreenActivity playingRoomActivity, long l, long l1) {
        super(l, l1);
        activity = playingRoomActivity;
    }
}
