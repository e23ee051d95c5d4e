/*
 * Callbacks SocketConnection raises for each close and each text message.
 */
package com.priberen.waa.live.socket;

public interface ConnectionListener {
    void onClosed(boolean recoverable);
    void onMessage(String message);
}
