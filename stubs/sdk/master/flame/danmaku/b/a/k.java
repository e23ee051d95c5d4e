// Stand-in for the danmaku library's item container (short name kept as the app uses it).
package master.flame.danmaku.b.a;

import java.util.List;

public interface k {
    void a(c_2 item);

    /** The items, in the order they were added. */
    List<c_2> b();
}
