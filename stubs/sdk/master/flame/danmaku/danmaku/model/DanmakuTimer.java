// Stand-in for DanmakuFlameMaster's clock (master.flame.danmaku.danmaku.model.DanmakuTimer).
package master.flame.danmaku.danmaku.model;

/** The view's clock as the callback is told it. */
public class DanmakuTimer {
    /** Time on the view's clock, in milliseconds. */
    public long currMillisecond;
}
