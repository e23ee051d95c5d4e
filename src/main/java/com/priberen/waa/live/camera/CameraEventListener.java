package com.priberen.waa.live.camera;

/**
 * Callbacks reporting camera open and record outcomes, and closing.
 */
public interface CameraEventListener {

    public void onOpenResult(boolean result);

    public void onRecordResult(boolean result);

    public void onClosed();
}
