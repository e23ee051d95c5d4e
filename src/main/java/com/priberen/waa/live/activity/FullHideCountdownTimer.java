package com.priberen.waa.live.activity;

import android.os.CountDownTimer;
import android.view.View;

/**
 * When the countdown ends, hides the landscape controls and sets the lock bar to invisible;
 * ticks take no action.
 */
class FullHideCountdownTimer extends CountDownTimer {
    final VideoDetailScreenActivity activity;

    @Override
    public void onFinish() {
        activity.hideFullToolLayout();
        activity.lockControlLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick(long l) {
    }

    /**
     * l is the total time and l1 the tick interval, both in milliseconds.
     */
    FullHideCountdownTimer(VideoDetailScreenActivity playingRoomActivity, long l, long l1) {
        super(l, l1);
        activity = playingRoomActivity;
    }
}
