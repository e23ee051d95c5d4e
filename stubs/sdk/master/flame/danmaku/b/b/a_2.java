// Stand-in for the danmaku library's parser base (short name kept as the app uses it).
package master.flame.danmaku.b.b;

import master.flame.danmaku.b.a.k;

/** Supplies the view's item container; the display factor is set by the view it is given to. */
public abstract class a_2 {
    private final Display display = new Display();

    protected abstract k a();

    public Display c() {
        return display;
    }

    /** Called by the view: takes its display density and returns the container. */
    public k load(float density) {
        display.density = density;
        return a();
    }

    public static class Display {
        float density = 1f;

        public float e() {
            return density;
        }
    }
}
