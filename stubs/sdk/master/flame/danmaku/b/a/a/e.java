// Stand-in for the danmaku library's list-backed item container (short name kept as the app uses it).
package master.flame.danmaku.b.a.a;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.b.a.c_2;
import master.flame.danmaku.b.a.k;

public class e implements k {
    private final List<c_2> items = new ArrayList<c_2>();

    @Override
    public void a(c_2 item) {
        items.add(item);
    }

    @Override
    public List<c_2> b() {
        return items;
    }
}
