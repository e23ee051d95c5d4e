package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search over the rooms and anchors; the game gift codes ("cdkeys": each kind with its pool of
 * unused codes, "cdkey_exchanges": who took which code); and the APK files that the games and the
 * app's update name under static/, made in memory and served with Range support.
 */
public class SearchGameRoutes {

    public static void register(StubServer server) {
        State state = server.state();
        String base = server.getBaseUrl();

        // SearchResultCallback reads anchors (anchor_id, nickname, avatar, attention, live_status,
        // gender) and rooms (room_id, room_name, anchor_id, nickname, user_count, live_status,
        // gender, room_thumb). A room matches when its name holds every word of key, an anchor
        // when its nickname does; both lists are paged (page from 0).
        server.on("Plattvapp/search", req -> {
            String[] words = req.param("key", "").trim().toLowerCase(Locale.ROOT).split("\\s+");
            List<JSONObject> anchors = new ArrayList<>();
            for (JSONObject user : state.table("users")) {
                if (user.has("anchor_id") && matches(user.optString("nickname"), words)) {
                    anchors.add(user);
                }
            }
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : state.table("rooms")) {
                if (matches(room.optString("room_name"), words)) {
                    rooms.add(room);
                }
            }
            JSONArray anchorRows = new JSONArray();
            for (JSONObject user : page(anchors, req)) {
                String anchorId = user.getString("anchor_id");
                JSONObject room = state.find("rooms", "anchor_id", anchorId);
                anchorRows.put(new JSONObject()
                        .put("anchor_id", anchorId)
                        .put("nickname", user.optString("nickname"))
                        .put("avatar", user.optString("avatar_url"))
                        .put("attention", state.attentionCount(anchorId))
                        .put("live_status", liveStatus(room))
                        .put("gender", user.optString("sex")));
            }
            JSONArray roomRows = new JSONArray();
            for (JSONObject room : page(rooms, req)) {
                JSONObject anchor = state.anchor(room.getString("anchor_id"));
                roomRows.put(new JSONObject()
                        .put("room_id", room.getString("room_id"))
                        .put("room_name", room.getString("room_name"))
                        .put("anchor_id", room.getString("anchor_id"))
                        .put("nickname", anchor == null ? "" : anchor.optString("nickname"))
                        .put("user_count", room.optInt("user_count"))
                        .put("live_status", liveStatus(room))
                        .put("gender", anchor == null ? "" : anchor.optString("sex"))
                        .put("room_thumb", room.optString("room_thumb")));
            }
            return ok(new JSONObject().put("anchors", anchorRows).put("rooms", roomRows));
        });

        // GameGiftLoadCallback reads each kind's fields; storage is the number of codes left.
        server.on("Platapp2/getCdkeyList", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject kind : state.table("cdkeys")) {
                JSONObject row = new JSONObject(kind.toString());
                row.remove("codes");
                row.put("storage", String.valueOf(kind.getJSONArray("codes").length()));
                result.put(row);
            }
            return ok(result);
        });

        // GiftPeckLoadCallback reads cdkey_id, cdkey_code of the codes the user took.
        server.on("Platapp2/getMyCdkeys", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject row : state.where("cdkey_exchanges", "puid", req.param("puid"))) {
                result.put(new JSONObject()
                        .put("cdkey_id", row.getString("cdkey_id"))
                        .put("cdkey_code", row.getString("cdkey_code")));
            }
            return ok(result);
        });

        // ExchangeCallback reads cdkey_code. A user takes one code of each kind; exchange_type "1"
        // costs exchange_price coins, "2" that many tickets, "0" nothing.
        server.on("Platcash/exchangeCdkey", req -> {
            String puid = req.param("puid");
            JSONObject user = state.find("users", "plat_uid", puid);
            if (user == null) {
                return error("请先登录", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject kind = state.find("cdkeys", "cdkey_id", req.param("cdkey_id"));
            if (kind == null) {
                return error("礼包不存在", "RESCODE_CDKEY_NOT_FOUND");
            }
            for (JSONObject row : state.where("cdkey_exchanges", "puid", puid)) {
                if (row.getString("cdkey_id").equals(kind.getString("cdkey_id"))) {
                    return error("您已领取过该礼包", "RESCODE_CDKEY_EXCHANGED");
                }
            }
            JSONArray codes = kind.getJSONArray("codes");
            if (codes.length() == 0) {
                return error("礼包已领完", "RESCODE_CDKEY_EMPTY");
            }
            String balance = "1".equals(kind.optString("exchange_type")) ? "waa_coin"
                    : "2".equals(kind.optString("exchange_type")) ? "waa_ticket" : null;
            long price = Long.parseLong(kind.optString("exchange_price", "0"));
            if (balance != null) {
                if (user.optLong(balance) < price) {
                    return error(balance.equals("waa_coin") ? "哇币不足" : "蝌蚪不足", "RESCODE_BALANCE_NOT_ENOUGH");
                }
                user.put(balance, user.optLong(balance) - price);
            }
            String code = (String) codes.remove(0);
            state.table("cdkey_exchanges").add(new JSONObject()
                    .put("puid", puid)
                    .put("cdkey_id", kind.getString("cdkey_id"))
                    .put("cdkey_code", code));
            return ok(new JSONObject().put("cdkey_code", code));
        });

        // The APKs: only names that a game's download_url or the app's apk_url gives.
        server.serve("static/", exchange -> {
            try {
                String name = exchange.getRequestURI().getPath().substring((StubServer.CONTEXT + "static/").length());
                if (named(state, base + "static/" + name)) {
                    sendBytes(exchange, apkBytes(name));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
            } finally {
                exchange.close();
            }
        });
    }

    /** The bytes served for an APK: a little over 40 KB, made from its name. */
    public static byte[] apkBytes(String name) {
        byte[] data = new byte[40 * 1024 + name.length() * 37];
        int seed = name.hashCode();
        for (int i = 0; i < data.length; i++) {
            seed = seed * 1103515245 + 12345;
            data[i] = (byte) (seed >>> 16);
        }
        return data;
    }

    static boolean named(State state, String url) {
        if (url.equals(state.app().optString("apk_url"))) {
            return true;
        }
        return state.find("games", "download_url", url) != null;
    }

    /** The whole file, or the part a "Range: bytes=from-to" header asks for (206). */
    static void sendBytes(HttpExchange exchange, byte[] data) throws IOException {
        int from = 0;
        int to = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.startsWith("bytes=");
        if (partial) {
            String[] ends = range.substring("bytes=".length()).split("-", -1);
            from = Integer.parseInt(ends[0].trim());
            if (ends.length > 1 && !ends[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(ends[1].trim()));
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        int length = to - from + 1;
        exchange.sendResponseHeaders(partial ? 206 : 200, length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, length);
        }
    }

    static boolean matches(String text, String[] words) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static String liveStatus(JSONObject room) {
        return room != null && "Y".equals(room.optString("live")) ? "1" : "0";
    }

    static List<JSONObject> page(List<JSONObject> rows, Request req) {
        int size = req.intParam("page_size", 10);
        int from = req.intParam("page", 0) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }
}
