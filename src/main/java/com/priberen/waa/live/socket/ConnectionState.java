/*
 * States of a SocketConnection; Waiting marks a reconnect the socket scheduled itself.
 */
package com.priberen.waa.live.socket;

enum ConnectionState {
    Connecting,
    Connected,
    Disconnecting,
    Disconnected,
    Waiting;
}
