/*
 * Callback for a changed visible range and for a selected index.
 */
package com.priberen.waa.live.callback;

public interface IndexListener {
    void onRangeChanged(int first, int total);

    void onIndexSelected(int index);
}
