package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's back end: an HTTP server on 127.0.0.1 that checks each request's sign
 * and hands it to the route registered for its path (relative to /mngtool/). Answers are computed
 * from a State seeded from seed.json.
 */
public class StubServer {

    /** Answers one path; returns the whole reply, made with ok(...) or error(...). */
    public interface Route {
        JSONObject answer(Request req) throws Exception;
    }

    /** The system property that AppConfig reads for its base URLs. */
    public static final String BASE_URL_PROPERTY = "waa.base.url";
    static final String CONTEXT = "/mngtool/";

    private final Map<String, Route> routes = new HashMap<>();
    /** Every request received, in order, for tests that check what the app sent. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private State state;
    private ChatServer chat;
    private String previousBaseUrl;
    private boolean pointedApp;

    /** Route groups, one line per area. */
    private void registerAll() {
        StartRoutes.register(this);
        UserRoutes.register(this);
        HomeRoutes.register(this);
        PersonalRoutes.register(this);
        RankUnionRoutes.register(this);
        RoomRoutes.register(this);
        SearchGameRoutes.register(this);
        LiveShareRoutes.register(this);
    }

    /** Starts on a free port, seeds the state and registers every route group. */
    public StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext(CONTEXT, this::handle);
        // No executor: requests are handled one at a time on the server's thread, so State needs
        // no locking.
        http.setExecutor(null);
        state = State.load(getBaseUrl());
        chat = ChatServer.launch();
        registerAll();
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (chat != null) {
            try {
                chat.stop();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            chat = null;
        }
        if (pointedApp) {
            if (previousBaseUrl == null) {
                System.clearProperty(BASE_URL_PROPERTY);
            } else {
                System.setProperty(BASE_URL_PROPERTY, previousBaseUrl);
            }
            pointedApp = false;
        }
    }

    /**
     * Starts a stand-in and points the app at it (sets waa.base.url); stop() puts the property
     * back.
     */
    public static StubServer launch() throws IOException {
        StubServer server = new StubServer().start();
        server.previousBaseUrl = System.getProperty(BASE_URL_PROPERTY);
        System.setProperty(BASE_URL_PROPERTY, server.getBaseUrl());
        server.pointedApp = true;
        return server;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
    }

    public State state() {
        return state;
    }

    /** The rooms' chat, shared by the viewers' and the anchors' routes. */
    ChatServer chat() {
        return chat;
    }

    /** Serves raw bytes (not JSON, no sign) under a path prefix such as "static/". */
    public void serve(String prefix, HttpHandler handler) {
        http.createContext(CONTEXT + prefix, handler);
    }

    /** Registers the route for a path such as "Plattvapp/getGiftList"; a path is taken once. */
    public void on(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    public static JSONObject ok(Object result) {
        try {
            JSONObject reply = new JSONObject();
            reply.put("status", "ok");
            reply.put("message", "success");
            reply.put("result", result);
            return reply;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject error(String message, String code) {
        try {
            JSONObject reply = new JSONObject();
            reply.put("status", "error");
            reply.put("message", message);
            reply.put("code", code);
            return reply;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 as lower-case hex, as the app's HashUtil computes it. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
            Request req = new Request(exchange.getRequestMethod(), path);
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, boundaryOf(type), req);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            received.add(req);
            Route route = routes.get(path);
            if (route == null) {
                System.err.println("[stubserver] no route for " + req);
                status = 404;
                reply = error("no such path: " + path, "RESCODE_NO_SUCH_PATH");
            } else if (!signOk(req)) {
                reply = error("签名错误", "RESCODE_SIGN_ERR");
            } else {
                reply = route.answer(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = error("服务器内部错误", "RESCODE_SERVER_ERROR");
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** sign must be md5(appSecret + "/" + appKey + "/" + random), as BaseRequest makes it. */
    private boolean signOk(Request req) {
        String sign = req.param("sign");
        String random = req.param("random");
        if (sign == null || random == null) {
            return false;
        }
        return sign.equals(md5(state.appSecret() + "/" + state.appKey() + "/" + random));
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("no boundary in " + contentType);
    }

    static void parseMultipart(byte[] body, String boundary, Request req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            // "--" after the delimiter closes the body.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int split = indexOf(body, headerEnd, start);
            if (next < 0 || split < 0) {
                break;
            }
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            // The part's content ends with the CRLF that precedes the next delimiter.
            byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
            String name = dispositionValue(headers, "name");
            String fileName = dispositionValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    req.params.put(name, fileName);
                    req.files.put(name, content);
                } else {
                    req.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String dispositionValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    String v = part.substring(key.length() + 1);
                    return v.startsWith("\"") ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
