/*
 * Callback that delivers two strings, passed as a name and an address.
 */
package com.priberen.waa.live.callback;

public interface StringPairListener {
    void onResult(String name, String address);
}
