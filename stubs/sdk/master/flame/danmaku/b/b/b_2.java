// Stand-in for the danmaku library's item factory (short name kept as the app uses it).
package master.flame.danmaku.b.b;

import master.flame.danmaku.b.a.c_2;

public class b_2 {
    public static c_2 a(int type) {
        return new c_2();
    }
}
