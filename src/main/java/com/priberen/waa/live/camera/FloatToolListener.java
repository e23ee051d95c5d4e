package com.priberen.waa.live.camera;

/**
 * The float tool window's buttons: the camera and danmaku switches, and stop.
 */
public interface FloatToolListener {

    public void onCameraSwitch(boolean open);

    public void onDanmakuSwitch(boolean enabled);

    public void onStopClicked();
}
