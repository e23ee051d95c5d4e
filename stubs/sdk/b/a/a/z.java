// Stand-in for the web-socket client library's connection options (short name kept as the app uses it).
package b.a.a;

public class z {
    int timeout;

    /** Connect timeout in milliseconds. */
    public void a(int timeout) {
        this.timeout = timeout;
    }
}
