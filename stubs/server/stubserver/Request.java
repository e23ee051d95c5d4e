package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the stand-in received it: its path below /mngtool/ and its parameters, taken
 * from the query string and from a url-encoded or multipart body. A file part's parameter holds
 * the file name, its bytes are in files.
 */
public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Request(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** The parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
