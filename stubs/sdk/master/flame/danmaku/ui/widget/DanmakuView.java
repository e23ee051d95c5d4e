// Stand-in for DanmakuFlameMaster's view (master.flame.danmaku.ui.widget.DanmakuView), which Maven
// Central does not serve.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws the comments it is given, each scrolling right to left across the view in SCROLL_MS of
 * its own clock, one row per comment in turn. The clock runs from start() and stops while paused.
 */
public class DanmakuView extends View {
    public static final long SCROLL_MS = 4000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private IDanmakus items;
    private boolean started;
    private boolean paused;
    private long base;
    private long pausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's container; the callback hears prepared() on the main thread next. */
    public void prepare(BaseDanmakuParser parser) {
        items = parser.load(getResources().getDisplayMetrics().density);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.prepared();
            }
        });
    }

    /** A switch the app sets after prepare(parser); this view ignores it. */
    public void enableDanmakuDrawingCache(boolean on) {
    }

    /** A switch the app sets after prepare(parser); this view ignores it. */
    public void showFPS(boolean on) {
    }

    /** Prepared: a parser has been given. */
    public boolean isPrepared() {
        return items != null;
    }

    /** Start the clock. */
    public void start() {
        started = true;
        paused = false;
        base = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Pause. */
    public void pause() {
        if (!paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    /** Paused? */
    public boolean isPaused() {
        return paused;
    }

    /** Resume. */
    public void resume() {
        if (paused) {
            base = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    /** Hide. */
    public void hide() {
        setVisibility(INVISIBLE);
    }

    /** Show. */
    public void show() {
        setVisibility(VISIBLE);
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return paused ? pausedAt : SystemClock.uptimeMillis() - base;
    }

    /** Add a comment. */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (items != null) {
            items.addItem(danmaku);
            invalidate();
        }
    }

    /** Every comment given so far, in order (the stand-in's own accessor). */
    public List<BaseDanmaku> getDanmakus() {
        return items != null ? items.items() : Collections.<BaseDanmaku>emptyList();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) return;
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) callback.updateTimer(timer);
        int width = getWidth();
        float y = 0;
        boolean moving = false;
        List<BaseDanmaku> list = items.items();
        for (int n = 0; n < list.size(); n++) {
            BaseDanmaku d = list.get(n);
            long elapsed = now - d.time;
            if (elapsed < 0 || elapsed > SCROLL_MS) continue;
            paint.setTextSize(d.textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent + 2 * d.padding;
            if (y + lineHeight > getHeight()) y = 0;
            float boxWidth = paint.measureText(d.text) + 2 * d.padding;
            float x = width - (width + boxWidth) * elapsed / SCROLL_MS;
            if (d.borderColor != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(d.borderColor);
                canvas.drawRect(x, y, x + boxWidth, y + lineHeight, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(0xFF000000 | d.textColor);
            paint.setShadowLayer(2, 1, 1, d.textShadowColor);
            canvas.drawText(d.text, x + d.padding, y + d.padding - fm.ascent, paint);
            paint.clearShadowLayer();
            y += lineHeight;
            moving = true;
        }
        if (moving && started && !paused) postInvalidateOnAnimation();
    }
}
