/*
 * Base for socket clients: it creates one SocketConnection with the given connect timeout,
 * registers itself as that connection's listener, and forwards reconnect and disconnect calls to
 * it.
 */
package com.priberen.waa.live.socket;

public abstract class SocketClientBase implements ConnectionListener {
    protected SocketConnection connection;

    public SocketClientBase(int timeout){
        connection = new SocketConnection(timeout);
        connection.setListener(this);
    }

    public void setReconnectEnabled(boolean enabled){
        connection.setReconnectEnabled(enabled);
    }

    public void disconnect() {
        connection.disconnect();
    }
}
