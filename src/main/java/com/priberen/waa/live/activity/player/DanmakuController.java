package com.priberen.waa.live.activity.player;

import android.graphics.Color;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Wraps a DanmakuView for overlay comments; every method but hide and show tolerates a null view.
 */
public class DanmakuController {

    DanmakuView danmakuView;

    master.flame.danmaku.b.b.a_2 parser;

    public DanmakuController(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;

        if (this.danmakuView != null) {
            this.danmakuView.setCallback(new DanmakuCallback(this));

            // The parser must be set before the view is used, and addDanmaku reads its display
            // settings for text size.
            parser = new DanmakuParserFactory(this);

            this.danmakuView.a(parser);
            this.danmakuView.b(true);
            this.danmakuView.a(false);
        }
    }

    public void pause() {
        if (danmakuView != null && danmakuView.f()) {
            danmakuView.g();
        }
    }

    /**
     * Comments are dropped while the view is not shown. priority is passed straight through;
     * withBorder draws a white border, otherwise none.
     */
    public void addDanmaku(String text, boolean withBorder, int priority) {
        if (danmakuView != null && danmakuView.isShown()) {

            master.flame.danmaku.b.a.c_2 danmaku = master.flame.danmaku.b.b.b_2.a(1);
            danmaku.b = text;
            danmaku.k = 5;
            danmaku.l = 1;
            danmaku.s = true;
            danmaku.a = danmakuView.getCurrentTime();
            // Scales with the parser's display factor, e.g. a factor of 1.6 gives 25 * 1.0 = 25.
            danmaku.i_2 = 25 * (parser.c().e() - 0.6f);
            danmaku.d = priority;
            // black
            danmaku.g = Color.BLACK;

            if (withBorder) {
                danmaku.j = Color.WHITE;
            } else {
                danmaku.j = 0;
            }

            danmakuView.a(danmaku);
        }
    }

    public void resume() {
        if (danmakuView != null && danmakuView.f() && danmakuView.i()) {
            danmakuView.h();
        }
    }

    /**
     * Unlike the other methods, hide and show have no null check and throw if constructed with a
     * null view.
     */
    public void hide() {
        danmakuView.l();
    }

    public void show() {
        danmakuView.m();
    }
}
