// Stand-in for the danmaku library's item (short name kept as the app uses it).
package master.flame.danmaku.b.a;

/** One comment; the app fills the fields, the view draws them. */
public class c_2 extends e {
    /** Time on the view's clock at which it enters. */
    public long a;
    public String b;
    /** Text colour as RGB; drawn opaque. */
    public int d;
    /** Text shadow colour. */
    public int g;
    /** Text size in pixels. */
    public float i_2;
    /** Border colour; 0 draws none. */
    public int j;
    /** Padding inside the border, in pixels. */
    public int k;
    /** Kept as given. */
    public int l;
    /** Kept as given. */
    public boolean s;
    /** Set once the view has drawn it. */
    public boolean shown;
}
