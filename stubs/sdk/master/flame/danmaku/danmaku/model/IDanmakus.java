// Stand-in for DanmakuFlameMaster's item container (master.flame.danmaku.danmaku.model.IDanmakus).
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    void addItem(BaseDanmaku item);

    /** The items, in the order they were added (the stand-in's own accessor). */
    List<BaseDanmaku> items();
}
