// Stand-in for DanmakuFlameMaster's displayer (master.flame.danmaku.danmaku.model.IDisplayer); here it only tells the density.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    float getDensity();
}
