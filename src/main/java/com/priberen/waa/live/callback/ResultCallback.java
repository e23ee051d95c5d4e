/*
 * Callback that gives a success flag and an untyped response object.
 */
package com.priberen.waa.live.callback;

public interface ResultCallback {
    void onResponse(boolean result, Object response);
}
