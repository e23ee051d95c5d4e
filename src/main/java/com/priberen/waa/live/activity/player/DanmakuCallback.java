package com.priberen.waa.live.activity.player;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Listener for the danmaku view; the first callback calls the view's start() once the view reports
 * back.
 */
class DanmakuCallback implements DrawHandler.Callback {

    final DanmakuController controller;

    DanmakuCallback(DanmakuController controller) {
        this.controller = controller;
    }

    @Override
    public void prepared() {
        controller.danmakuView.start();
    }

    /**
     * Clock updates are ignored.
     */
    @Override
    public void updateTimer(DanmakuTimer timer) {
    }
}
