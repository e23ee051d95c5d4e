/*
 * Callback pair marking a start and a finish; the finish carries a result.
 */
package com.priberen.waa.live.callback;

public interface StateListener {

    void onStart();

    void onFinish(boolean result);
}
