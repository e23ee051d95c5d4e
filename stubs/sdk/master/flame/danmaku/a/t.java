// Stand-in for the danmaku library's view callback (short name kept as the app uses it).
package master.flame.danmaku.a;

import master.flame.danmaku.b.a.e;

public interface t {
    /** The view has taken its parser and is ready to start. */
    void a();

    /** An item was drawn for the first time. */
    void a(e danmaku);
}
