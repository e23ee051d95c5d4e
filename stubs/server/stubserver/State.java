package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in's data, in memory: one table per array of seed.json ("users", "rooms",
 * "categories", "gifts", "games", "unions", "banners", "notices", "quests", "attentions"), each a
 * list of JSONObjects that routes read and change in place. "{base}" in the seed is replaced by
 * the server's base URL.
 */
public class State {
    private final JSONObject app;
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private int lastId = 9000;

    private State(JSONObject seed) throws Exception {
        app = seed.getJSONObject("app");
        Iterator<String> keys = seed.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            JSONArray rows = seed.optJSONArray(name);
            if (rows == null) {
                continue;
            }
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                list.add(rows.getJSONObject(i));
            }
            tables.put(name, list);
        }
    }

    static State load(String baseUrl) throws IOException {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json is not on the class path");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
            return new State(new JSONObject(text));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad seed.json", e);
        }
    }

    /** The "app" object of the seed: key, secret and the latest app version. */
    public JSONObject app() {
        return app;
    }

    public String appKey() {
        return app.optString("app_key");
    }

    public String appSecret() {
        return app.optString("app_secret");
    }

    /** The rows of a table, changed in place; an unknown name gives a new empty table. */
    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field equals value (compared as strings), or null. */
    public JSONObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject row : table(table)) {
            if (value.equals(row.optString(field, null))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field equals value, in table order. */
    public List<JSONObject> where(String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.optString(field, null))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A fresh id such as "u9001". */
    public String newId(String prefix) {
        return prefix + (++lastId);
    }

    public String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The user a request speaks for: the one named by its juid whose jutoken matches (BaseRequest
     * sends both once the app holds a login), or null.
     */
    public JSONObject caller(Request req) {
        JSONObject user = find("users", "juid", req.param("juid"));
        if (user == null || !user.optString("jutoken").equals(req.param("jutoken"))) {
            return null;
        }
        return user;
    }

    /** Adds a user with a new juid and jutoken to the given fields; plat_uid is null for guests. */
    public JSONObject addUser(JSONObject fields) throws Exception {
        fields.put("juid", newId("u"));
        fields.put("jutoken", newToken());
        if (!fields.has("plat_uid")) {
            fields.put("plat_uid", JSONObject.NULL);
        }
        table("users").add(fields);
        return fields;
    }

    /** The anchor's user row (users carry "anchor_id" when they are anchors), or null. */
    public JSONObject anchor(String anchorId) {
        return find("users", "anchor_id", anchorId);
    }

    /** How many users follow the anchor, from the "attentions" table. */
    public int attentionCount(String anchorId) {
        return where("attentions", "anchor_id", anchorId).size();
    }
}
