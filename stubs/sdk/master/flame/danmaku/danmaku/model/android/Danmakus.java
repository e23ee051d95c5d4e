// Stand-in for DanmakuFlameMaster's list-backed item container (master.flame.danmaku.danmaku.model.android.Danmakus).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();

    @Override
    public void addItem(BaseDanmaku item) {
        // Keeps items in add order with duplicates, unlike the library's time-sorted set.
        items.add(item);
    }

    @Override
    public List<BaseDanmaku> items() {
        return items;
    }
}
