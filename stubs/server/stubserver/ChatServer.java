package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The rooms' chat: a web-socket server on 127.0.0.1. A client joins a room by the path it opens,
 * "/chat/{room_id}?juid={juid}"; what a room's members send through the HTTP routes reaches the
 * room's other clients as one text frame each. Clients send nothing over the socket.
 */
public class ChatServer extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    /** Where one connection sits: its room and its user (null when it gave none). */
    static final class Member {
        final String roomId;
        final String juid;

        Member(String roomId, String juid) {
            this.roomId = roomId;
            this.juid = juid;
        }
    }

    private ChatServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Starts on a free port and returns once it listens. */
    static ChatServer launch() {
        ChatServer server = new ChatServer();
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The URL a user joins a room's chat at. */
    String urlFor(String roomId, String juid) {
        return "ws://127.0.0.1:" + getPort() + "/chat/" + roomId + (juid == null ? "" : "?juid=" + juid);
    }

    /** Sends text to every client in the room except the sender's own. */
    void relay(String roomId, String senderJuid, String text) {
        List<WebSocket> to = new ArrayList<>();
        for (WebSocket conn : getConnections()) {
            Member m = conn.getAttachment();
            if (m != null && m.roomId.equals(roomId) && (m.juid == null || !m.juid.equals(senderJuid))) {
                to.add(conn);
            }
        }
        broadcast(text, to);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        String juid = null;
        int q = path.indexOf('?');
        if (q >= 0) {
            for (String pair : path.substring(q + 1).split("&")) {
                if (pair.startsWith("juid=")) {
                    juid = pair.substring("juid=".length());
                }
            }
            path = path.substring(0, q);
        }
        if (!path.startsWith("/chat/")) {
            conn.close(1008, "no such room");
            return;
        }
        conn.setAttachment(new Member(path.substring("/chat/".length()), juid));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
