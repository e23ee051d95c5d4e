// Stand-in for Autobahn|Android's connection (de.tavendo.autobahn.WebSocketConnection), which Maven
// Central does not serve; Java-WebSocket does the work.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

/**
 * One ws:// connection; what happens on it reaches the handler on the main thread. Errors end in
 * the close callback: CLOSE_CANNOT_CONNECT if it never opened, CLOSE_CONNECTION_LOST if it was
 * open. Closing it through disconnect() gives CLOSE_NORMAL, and so does a normal close from the
 * server. No reconnection is ever scheduled.
 */
public class WebSocketConnection implements WebSocket {

    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    /** Connect to url; the handler hears onOpen() once open. */
    public void connect(String url, final WebSocket.ConnectionHandler handler, WebSocketOptions options) throws WebSocketException {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException ex) {
            throw new WebSocketException(ex.getMessage());
        }
        // Only the connect timeout is taken from the options here, unlike Autobahn, which also
        // honours the rest, such as raw text delivery to onRawTextMessage.
        client = new Client(uri, handler, options.getSocketConnectTimeout());
        client.connect();
    }

    /** Close. */
    public void disconnect() {
        if (client != null) {
            ((Client) client).closing = true;
            client.close();
        }
    }

    /**
     * Cancel a scheduled reconnection; none is ever scheduled here. (The library's own name for
     * this call is not known here.)
     */
    public void cancelReconnect() {
    }

    private class Client extends WebSocketClient {
        final WebSocket.ConnectionHandler handler;
        volatile boolean closing;
        volatile boolean opened;

        Client(URI uri, WebSocket.ConnectionHandler handler, int timeout) {
            super(uri, new org.java_websocket.drafts.Draft_6455(), null, timeout);
            this.handler = handler;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onOpen();
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onTextMessage(message);
                }
            });
        }

        @Override
        public void onMessage(ByteBuffer bytes) {
            final byte[] data = new byte[bytes.remaining()];
            bytes.get(data);
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onBinaryMessage(data);
                }
            });
        }

        @Override
        public void onClose(int code, final String reason, boolean remote) {
            final int c;
            if (closing || code == 1000) {
                c = WebSocket.ConnectionHandler.CLOSE_NORMAL;
            } else if (!opened) {
                c = WebSocket.ConnectionHandler.CLOSE_CANNOT_CONNECT;
            } else {
                c = WebSocket.ConnectionHandler.CLOSE_CONNECTION_LOST;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.onClose(c, reason);
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            // Java-WebSocket follows every error with onClose, which reports it.
        }
    }
}
