/*
 * Wraps a DanmakuView that shows live scrolling comments. The constructor registers
 * DanmakuCallback, which starts the view once preparation ends, and prepares the view with
 * DanmakuParserFactory's empty container, so comments arrive only through addDanmaku. pause and
 * resume check the view's prepared and paused state first, while hide and show forward directly.
 */
package com.priberen.waa.live.activity.player;

import android.graphics.Color;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmakuController {

    /**
     * May be null; then the constructor sets nothing up and parser stays null, and hide and show
     * expect a non-null view.
     */
    DanmakuView danmakuView;

    BaseDanmakuParser parser;

    public DanmakuController(DanmakuView danmakuView) {
        this.danmakuView = danmakuView;

        if (this.danmakuView != null) {
            this.danmakuView.setCallback(new DanmakuCallback(this));

            parser = new DanmakuParserFactory(this);

            this.danmakuView.prepare(parser);
            this.danmakuView.enableDanmakuDrawingCache(true);
            this.danmakuView.showFPS(false);
        }
    }

    public void pause() {
        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Comments are dropped while the view is not shown. textColor is the text's colour;
     * withBorder draws a white border, otherwise none.
     */
    public void addDanmaku(String text, boolean withBorder, int textColor) {
        if (danmakuView != null && danmakuView.isShown()) {

            // Each comment scrolls from right to left.
            BaseDanmaku danmaku = DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            danmaku.text = text;
            danmaku.padding = 5;
            danmaku.priority = 1;
            danmaku.isLive = true;
            // Stamping the view's current time makes the comment due at once instead of at some
            // later point in the timeline.
            danmaku.time = danmakuView.getCurrentTime();
            // Size scales with screen density: at density 2.0 the size is 25 × 1.4 = 35.
            danmaku.textSize = 25 * (parser.getDisplayer().getDensity() - 0.6f);
            danmaku.textColor = textColor;
            // black
            danmaku.textShadowColor = Color.BLACK;

            if (withBorder) {
                danmaku.borderColor = Color.WHITE;
            } else {
                // A border colour of 0 means no border is drawn.
                danmaku.borderColor = 0;
            }

            danmakuView.addDanmaku(danmaku);
        }
    }

    public void resume() {
        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    public void hide() {
        danmakuView.hide();
    }

    public void show() {
        danmakuView.show();
    }
}
