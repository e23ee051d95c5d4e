package com.priberen.waa.live.camera;

/**
 * Callbacks fired when the camera preview starts and stops.
 */
public interface CameraStateListener {

    void onPreviewStart();

    void onPreviewStop();
}
