/*
 * Single callback telling a caller that an action has completed.
 */
package com.priberen.waa.live.callback;

public interface ActionListener {
    void onComplete();
}
