// Stand-in for the danmaku library's view (master.flame.danmaku.ui.widget.DanmakuView; short method names kept as the app uses them).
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

import master.flame.danmaku.a.t;
import master.flame.danmaku.b.a.c_2;
import master.flame.danmaku.b.a.k;
import master.flame.danmaku.b.b.a_2;

/**
 * Draws the comments it is given, each scrolling right to left across the view in SCROLL_MS of
 * its own clock, one row per comment in turn. The clock runs from k() and stops while paused.
 */
public class DanmakuView extends View {
    public static final long SCROLL_MS = 4000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private t callback;
    private k items;
    private boolean started;
    private boolean paused;
    private long base;
    private long pausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(t callback) {
        this.callback = callback;
    }

    /** Takes the parser's container; the callback hears a() on the main thread next. */
    public void a(a_2 parser) {
        items = parser.load(getResources().getDisplayMetrics().density);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.a();
            }
        });
    }

    /** A switch the app sets after a(parser); this view ignores it. */
    public void b(boolean on) {
    }

    /** A switch the app sets after a(parser); this view ignores it. */
    public void a(boolean on) {
    }

    /** Prepared: a parser has been given. */
    public boolean f() {
        return items != null;
    }

    /** Start the clock. */
    public void k() {
        started = true;
        paused = false;
        base = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Pause. */
    public void g() {
        if (!paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    /** Paused? */
    public boolean i() {
        return paused;
    }

    /** Resume. */
    public void h() {
        if (paused) {
            base = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    /** Hide. */
    public void l() {
        setVisibility(INVISIBLE);
    }

    /** Show. */
    public void m() {
        setVisibility(VISIBLE);
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return paused ? pausedAt : SystemClock.uptimeMillis() - base;
    }

    /** Add a comment. */
    public void a(c_2 danmaku) {
        if (items != null) {
            items.a(danmaku);
            invalidate();
        }
    }

    /** Every comment given so far, in order; each one's shown flag tells whether it was drawn. */
    public List<c_2> getDanmakus() {
        return items != null ? items.b() : Collections.<c_2>emptyList();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) return;
        long now = getCurrentTime();
        int width = getWidth();
        float y = 0;
        boolean moving = false;
        List<c_2> list = items.b();
        for (int n = 0; n < list.size(); n++) {
            c_2 d = list.get(n);
            long elapsed = now - d.a;
            if (elapsed < 0 || elapsed > SCROLL_MS) continue;
            paint.setTextSize(d.i_2);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float lineHeight = fm.descent - fm.ascent + 2 * d.k;
            if (y + lineHeight > getHeight()) y = 0;
            float boxWidth = paint.measureText(d.b) + 2 * d.k;
            float x = width - (width + boxWidth) * elapsed / SCROLL_MS;
            if (d.j != 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(d.j);
                canvas.drawRect(x, y, x + boxWidth, y + lineHeight, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(0xFF000000 | d.d);
            paint.setShadowLayer(2, 1, 1, d.g);
            canvas.drawText(d.b, x + d.k, y + d.k - fm.ascent, paint);
            paint.clearShadowLayer();
            y += lineHeight;
            moving = true;
            if (!d.shown) {
                d.shown = true;
                if (callback != null) callback.a(d);
            }
        }
        if (moving && started && !paused) postInvalidateOnAnimation();
    }
}
