/*
 * Callback told whether binding to the push service succeeded.
 */
package com.priberen.waa.live.notification;

public interface PushStateListener {
    void onBound(boolean success);
}
