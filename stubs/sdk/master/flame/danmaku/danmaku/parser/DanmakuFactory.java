// Stand-in for DanmakuFlameMaster's item factory (master.flame.danmaku.danmaku.parser.DanmakuFactory).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public static BaseDanmaku createDanmaku(int type) {
        // Ignores type, unlike the library, which builds a subclass per type.
        return new BaseDanmaku();
    }
}
