// Stand-in for DanmakuFlameMaster's draw handler (master.flame.danmaku.controller.DrawHandler),
// which Maven Central does not serve; only the callback the app implements is here.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {

    public interface Callback {
        /** The view has taken its parser and is ready to start. */
        void prepared();

        /** The view's clock moved; told on each draw. */
        void updateTimer(DanmakuTimer timer);
    }
}
