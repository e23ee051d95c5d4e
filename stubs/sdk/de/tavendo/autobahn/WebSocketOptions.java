// Stand-in for Autobahn|Android's connection options (de.tavendo.autobahn.WebSocketOptions).
package de.tavendo.autobahn;

public class WebSocketOptions {
    private int socketConnectTimeout;

    /** Connect timeout in milliseconds. */
    public void setSocketConnectTimeout(int timeoutMs) {
        this.socketConnectTimeout = timeoutMs;
    }

    /**
     * Declares no checked exception in this stub, unlike the ijkplayer interface, whose
     * setDataSource(String) throws IOException, which callers there must catch.
     */
    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }
}
