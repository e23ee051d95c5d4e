/*
 * Manages one WebSocket with a small state machine, so connect and disconnect calls can arrive in
 * any state. A connect while Disconnecting is stored as a pending URL and replayed when the close
 * arrives. A connect in any state other than Disconnected or Disconnecting is ignored. Each close
 * reports to the listener whether it counts as recoverable.
 */
package com.priberen.waa.live.socket;

import android.util.Log;

import de.tavendo.autobahn.WebSocket;
import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketOptions;

public class SocketConnection implements WebSocket.ConnectionHandler {
    private WebSocketConnection webSocket;
    private WebSocketOptions options;
    private String url;
    /**
     * Counts consecutive closes that carry a scheduled reconnect; a connect call that does not
     * throw resets it to 0, and so does onOpen.
     */
    private int retryCount;
    private ConnectionState state;
    private boolean reconnectEnabled;
    /**
     * URL asked for during a disconnect; the next close that is not a reconnect takes it, and
     * disconnect clears it.
     */
    private String pendingUrl;
    ConnectionListener listener;

    public SocketConnection(int timeout){
        webSocket = new WebSocketConnection();
        options = new WebSocketOptions();
        options.setSocketConnectTimeout(timeout);
        state = ConnectionState.Disconnected;
        reconnectEnabled = false;
    }

    private void disconnectInternal() {
        this.state = ConnectionState.Disconnecting;
        this.webSocket.disconnect();
    }

    private void connectInternal(String url) {
        try
        {
            this.url = url;
            this.state = ConnectionState.Connecting;
            this.webSocket.connect(url, this, this.options);
            // Reset only when the connect call does not throw; a failed call keeps the old count
            // and leaves the state Disconnected.
            this.retryCount = 0;
        }
        catch (WebSocketException e)
        {
            this.state = ConnectionState.Disconnected;
        }
    }

    @Override
    public void onOpen(){
        Log.d("17waa", "connected:" + this.url);
        this.state = ConnectionState.Connected;
        this.retryCount = 0;
    }

    @Override
    public void onClose(int code, String reason) {
        Log.d("17waa", "disconnected:" + this.url);
        // the socket schedules a reconnection by itself
        if(code == CLOSE_RECONNECT){
            Log.d("17waa", "reconnection scheduled:" + this.url);
            this.state = ConnectionState.Waiting;
        }
        else
        {
            if (this.pendingUrl != null) {
                this.connectInternal(this.pendingUrl);
                // Cleared after the replay, so a later close does not connect to the same URL
                // again.
                this.pendingUrl = null;
            }
            else {
                this.state = ConnectionState.Disconnected;
            }
        }
        // true while a scheduled reconnection is within 3 attempts, or on CLOSE_NORMAL
        boolean recoverable;
        if(code == CLOSE_RECONNECT){
            // Worked example from a count of 0: scheduled reconnect closes raise it to 1, 2 and 3,
            // and each is recoverable; a fourth makes it 4 and reports false.
            recoverable = ++this.retryCount <= 3;
        }
        else if(code == CLOSE_NORMAL){
            recoverable = true;
        }
        else{
            recoverable = false;
        }

        if(listener != null){
            listener.onClosed(recoverable);
        }
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextMessage(String message) {
        // Messages reach the listener whether reconnect is enabled or not.
        if(listener != null){
            listener.onMessage(message);
        }
   }

    public void setReconnectEnabled(boolean enabled) {
        this.reconnectEnabled = enabled;
    }

    @Override
    public void onRawTextMessage(byte[] payload) {

    }

    public void disconnect() {
        // Clearing first drops any connect queued during an earlier disconnect, even in states
        // where nothing else happens.
        this.pendingUrl = null;
        // An open or opening socket goes through Disconnecting and waits for onClose; a Waiting
        // reconnect is cancelled and marked Disconnected at once.
        if (this.state == ConnectionState.Connecting || this.state == ConnectionState.Connected) {
            this.disconnectInternal();
        }
        else if (this.state == ConnectionState.Waiting) {
            Log.d("17waa", "reconnection canceled:" + this.url);
            this.webSocket.cancelReconnect();
            this.state = ConnectionState.Disconnected;
        }
    }

    /**
     * Connecting, Connected and Waiting ignore the call, so a caller changing URL must disconnect
     * first.
     */
    public void connect(String url) {
        if (this.state == ConnectionState.Disconnecting) {
            // Only the newest URL is kept; it is connected when onClose sees the close that ends
            // this disconnect.
            this.pendingUrl = url;
        }
        else if (this.state == ConnectionState.Disconnected) {
            this.connectInternal(url);
        }
    }

    @Override
    public void onBinaryMessage(byte[] data) {

    }
}
