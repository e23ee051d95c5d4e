// Stand-in for the web-socket client library's connection handler (short name kept as the app uses it).
package b.a.a;

/** Told about the connection on the main thread. */
public interface e {
    /** Opened. */
    void a();

    /** Closed, with f's code (1 normal close, 2 cannot connect, 3 connection lost) and a reason. */
    void a(int code, String reason);

    /** A text message. */
    void a(String payload);

    /** A text message as UTF-8 bytes; f does not deliver this form. */
    void a(byte[] payload);

    /** A binary message. */
    void b(byte[] payload);
}
