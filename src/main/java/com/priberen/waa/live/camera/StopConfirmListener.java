package com.priberen.waa.live.camera;

/**
 * The stop confirm window's answer: stop the broadcast, or go on.
 */
public interface StopConfirmListener {

    void onStopConfirmed();

    void onStopCancelled();
}
