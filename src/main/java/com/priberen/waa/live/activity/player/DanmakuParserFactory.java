package com.priberen.waa.live.activity.player;

import master.flame.danmaku.b.a.k;

/**
 * Parser subclass whose only job is supplying the item container returned by a().
 */
class DanmakuParserFactory extends master.flame.danmaku.b.b.a_2 {

    final DanmakuController controller;

    DanmakuParserFactory(DanmakuController controller) {
        this.controller = controller;
    }

    @Override
    protected k a() {
        return new master.flame.danmaku.b.a.a.e();
    }
}
