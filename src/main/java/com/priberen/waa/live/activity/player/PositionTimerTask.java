/*
 * Fixed-rate task that VideoPlayerController schedules; its run body is empty.
 */
package com.priberen.waa.live.activity.player;

import java.util.TimerTask;

class PositionTimerTask extends TimerTask {

    final VideoPlayerController player;

    PositionTimerTask(VideoPlayerController player) {
        this.player = player;
    }

    @Override
    public void run() {

    }
}
