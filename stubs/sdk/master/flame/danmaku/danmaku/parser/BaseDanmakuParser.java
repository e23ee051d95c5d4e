// Stand-in for DanmakuFlameMaster's parser base (master.flame.danmaku.danmaku.parser.BaseDanmakuParser).
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;

/** Supplies the view's item container; the display density is set by the view it is given to. */
public abstract class BaseDanmakuParser {
    private float density = 1f;
    private final IDisplayer displayer = new IDisplayer() {
        @Override
        public float getDensity() {
            return density;
        }
    };

    protected abstract IDanmakus parse();

    public IDisplayer getDisplayer() {
        return displayer;
    }

    /** Called by the view: takes its display density and returns the container. */
    public IDanmakus load(float density) {
        this.density = density;
        return parse();
    }
}
