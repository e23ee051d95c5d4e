// Stand-in for the web-socket client library's connection (short name kept as the app uses it); Java-WebSocket does the work.
package b.a.a;

import android.os.Handler;
import android.os.Looper;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

/**
 * One ws:// connection; what happens on it reaches the handler on the main thread. Errors end in
 * the close callback: code 2 if it never opened, 3 if it was open. Closing it through b() gives 1,
 * and so does a normal close from the server. No reconnection is ever scheduled.
 */
public class f {
    public static final int CLOSE_NORMAL = 1;
    public static final int CLOSE_CANNOT_CONNECT = 2;
    public static final int CLOSE_CONNECTION_LOST = 3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private WebSocketClient client;

    /** Connect to url; the handler hears a() once open. */
    public void a(String url, final e handler, z options) throws j {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException ex) {
            throw new j(ex.getMessage());
        }
        client = new Client(uri, handler, options.timeout);
        client.connect();
    }

    /** Close. */
    public void b() {
        if (client != null) {
            ((Client) client).closing = true;
            client.close();
        }
    }

    /** Cancel a scheduled reconnection; none is ever scheduled here. */
    public void e() {
    }

    private class Client extends WebSocketClient {
        final e handler;
        volatile boolean closing;
        volatile boolean opened;

        Client(URI uri, e handler, int timeout) {
            super(uri, new org.java_websocket.drafts.Draft_6455(), null, timeout);
            this.handler = handler;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.a();
                }
            });
        }

        @Override
        public void onMessage(final String message) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.a(message);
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
                    handler.b(data);
                }
            });
        }

        @Override
        public void onClose(int code, final String reason, boolean remote) {
            final int c;
            if (closing || code == 1000) {
                c = CLOSE_NORMAL;
            } else if (!opened) {
                c = CLOSE_CANNOT_CONNECT;
            } else {
                c = CLOSE_CONNECTION_LOST;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    handler.a(c, reason);
                }
            });
        }

        @Override
        public void onError(Exception ex) {
            // Java-WebSocket follows every error with onClose, which reports it.
        }
    }
}
