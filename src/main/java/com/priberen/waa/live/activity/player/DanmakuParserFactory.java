package com.priberen.waa.live.activity.player;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Parser subclass whose only job is supplying the item container returned by parse().
 */
class DanmakuParserFactory extends BaseDanmakuParser {

    final DanmakuController controller;

    DanmakuParserFactory(DanmakuController controller) {
        this.controller = controller;
    }

    @Override
    protected IDanmakus parse() {
        return new Danmakus();
    }
}
