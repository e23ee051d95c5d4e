// Stand-in for the web-socket client library's connect exception (short name kept as the app uses it).
package b.a.a;

public class j extends Exception {
    public j(String message) {
        super(message);
    }
}
