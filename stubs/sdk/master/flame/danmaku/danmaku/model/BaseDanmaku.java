// Stand-in for DanmakuFlameMaster's item (master.flame.danmaku.danmaku.model.BaseDanmaku).
package master.flame.danmaku.danmaku.model;

/** One comment; the app fills the fields, the view draws them. */
public class BaseDanmaku {
    /** Scrolls right to left; the only kind the view draws. */
    public static final int TYPE_SCROLL_RL = 1;

    /** Time on the view's clock at which it enters. */
    public long time;
    public String text;
    /** Text colour as RGB; drawn opaque. */
    public int textColor;
    /** Text shadow colour. */
    public int textShadowColor;
    /** Text size in pixels. */
    public float textSize;
    /** Border colour; 0 draws none. */
    public int borderColor;
    /** Padding inside the border, in pixels. */
    public int padding;
    /** Kept as given. */
    public int priority;
    /** Kept as given. */
    public boolean isLive;
}
