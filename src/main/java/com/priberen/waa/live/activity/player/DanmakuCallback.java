package com.priberen.waa.live.activity.player;

import master.flame.danmaku.a.t;

/**
 * Listener for the danmaku view; the first callback calls the view's k() once the view reports
 * back.
 */
class DanmakuCallback implements t {

    final DanmakuController controller;

    DanmakuCallback(DanmakuController controller) {
        this.controller = controller;
    }

    @Override
    public void a() {
        controller.danmakuView.k();
    }

    /**
     * Per-item notifications are ignored.
     */
    @Override
    public void a(master.flame.danmaku.b.a.e danmaku) {
    }
}
