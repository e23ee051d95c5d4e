package com.priberen.waa.live.activity;

import android.os.CountDownTimer;

/**
 * When the countdown ends, hides the landscape controls and sets the lock bar to invisible (4);
 * ticks take no action.
 */
class FullHideCountdownTimer extends CountDownTimer {
    final VideoDetailScreenActivity activity;

    @Override
    public void onFinish() {
        activity.hideFullToolLayout();
        activity.lockControlLayout.setVisibility(4);
    }

    @Override
    public void onTick(long l) {
    }

    FullHideCountdownTimer(VideoDetailScreenActivity playingRoomActivity, long l, long l1) {
        super(l, l1);
        activity = playingRoomActivity;
    }
}
