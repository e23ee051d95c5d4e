// Stand-in for Autobahn|Android's WebSocket interface (de.tavendo.autobahn), which Maven Central
// does not serve; only the connection handler the app implements is here.
package de.tavendo.autobahn;

public interface WebSocket {

    /** Told about the connection on the main thread. */
    interface ConnectionHandler {
        int CLOSE_NORMAL = 1;
        int CLOSE_CANNOT_CONNECT = 2;
        int CLOSE_CONNECTION_LOST = 3;
        /** The connection schedules a reconnection by itself; WebSocketConnection here never does. */
        int CLOSE_RECONNECT = 7;

        /** Opened. */
        void onOpen();

        /** Closed, with one of the CLOSE_ codes and a reason. */
        void onClose(int code, String reason);

        /** A text message. */
        void onTextMessage(String payload);

        /** A text message as UTF-8 bytes; WebSocketConnection does not deliver this form. */
        void onRawTextMessage(byte[] payload);

        /** A binary message. */
        void onBinaryMessage(byte[] payload);
    }
}
