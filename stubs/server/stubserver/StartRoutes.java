package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * What StartActivity and the login it runs send: the update check, quick (guest) and auto login,
 * then the member's profile, wallet and quests, the notices, the game list (see HomeRoutes) and
 * the gift list.
 */
public class StartRoutes {

    public static void register(StubServer server) {
        State state = server.state();

        // UpdateCallback reads upd, and force and url when upd is "Y".
        server.on("Plattvapp/checkUpdate", req -> {
            JSONObject app = state.app();
            boolean newer = req.intParam("version", 0) < app.getInt("version");
            JSONObject result = new JSONObject();
            result.put("upd", newer ? "Y" : "N");
            result.put("force", app.getString("force"));
            result.put("url", app.getString("apk_url"));
            return ok(result);
        });

        // A guest per device: the same device_id gets the same guest back.
        server.on("platauth/quickLogin", req -> {
            String deviceId = req.param("device_id");
            JSONObject guest = null;
            for (JSONObject user : state.where("users", "device_id", deviceId)) {
                if (user.isNull("plat_uid")) {
                    guest = user;
                }
            }
            if (guest == null) {
                JSONObject fields = new JSONObject();
                fields.put("device_id", deviceId);
                fields.put("sex", "M");
                fields.put("birthday", "");
                fields.put("avatar_url", "");
                fields.put("invitation_code", "");
                fields.put("waa_coin", 0);
                fields.put("waa_ticket", 0);
                guest = state.addUser(fields);
                guest.put("nickname", "游客" + guest.getString("juid").substring(1));
            }
            if (req.param("push_id") != null) {
                guest.put("push_id", req.param("push_id"));
            }
            return ok(loginResult(guest));
        });

        // Logs in again as the juid the app kept; a jutoken sent with it (after a log out, the member's) is not read.
        server.on("platauth/autoLogin", req -> {
            JSONObject user = state.find("users", "juid", req.param("juid"));
            if (user == null) {
                return error("登录已失效，请重新登录", "RESCODE_JUTOKEN_INVALID_ERR");
            }
            if (req.param("push_id") != null) {
                user.put("push_id", req.param("push_id"));
            }
            return ok(loginResult(user));
        });

        // UserProfileCallback reads avatar_url, nickname, sex, birthday, invitation_code.
        server.on("platauth/getPlatUserInfo", req -> {
            JSONObject user = state.find("users", "plat_uid", req.param("plat_uid"));
            if (user == null) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject result = new JSONObject();
            result.put("plat_uid", user.get("plat_uid"));
            for (String key : new String[]{"nickname", "sex", "birthday", "avatar_url", "invitation_code"}) {
                result.put(key, user.optString(key));
            }
            return ok(result);
        });

        // WalletInfoCallback reads waa_coin and waa_ticket of the logged-in caller.
        server.on("platpay/getGamePlayerWealth", req -> {
            JSONObject user = state.caller(req);
            if (user == null) {
                return error("登录已失效，请重新登录", "RESCODE_JUTOKEN_INVALID_ERR");
            }
            JSONObject result = new JSONObject();
            result.put("waa_coin", user.optLong("waa_coin"));
            result.put("waa_ticket", user.optLong("waa_ticket"));
            return ok(result);
        });

        // QuestListCallback reads quest_id, sub_progress, main_progress, claim_progress.
        server.on("Platquest/getAll", req -> {
            JSONObject user = state.find("users", "plat_uid", req.param("puid"));
            if (user == null) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject progress = user.optJSONObject("quests");
            JSONArray result = new JSONArray();
            for (JSONObject quest : state.table("quests")) {
                String id = quest.getString("quest_id");
                JSONObject p = progress == null ? null : progress.optJSONObject(id);
                JSONObject row = new JSONObject();
                row.put("quest_id", id);
                row.put("sub_progress", p == null ? "0" : p.optString("sub_progress", "0"));
                row.put("main_progress", p == null ? "0" : p.optString("main_progress", "0"));
                row.put("claim_progress", p == null ? "0" : p.optString("claim_progress", "0"));
                result.put(row);
            }
            return ok(result);
        });

        // NoticeCallback reads list[] (notice fields) and status[] (notice_id of those read).
        server.on("platapp2/getNotices", req -> {
            List<JSONObject> notices = state.table("notices");
            int size = req.intParam("page_size", 20);
            int from = req.intParam("page_index", 0) * size;
            JSONArray list = new JSONArray();
            for (int i = from; i < notices.size() && i < from + size; i++) {
                list.put(notices.get(i));
            }
            JSONArray status = new JSONArray();
            JSONObject user = state.caller(req);
            JSONArray read = user == null ? null : user.optJSONArray("read_notices");
            for (int i = 0; read != null && i < read.length(); i++) {
                status.put(new JSONObject().put("notice_id", read.getString(i)));
            }
            JSONObject result = new JSONObject();
            result.put("list", list);
            result.put("status", status);
            return ok(result);
        });

        // GiftListCallback reads gift_id, gift_name, gift_price, gift_type, gift_desc,
        // gift_list_icon, gift_chat_icon.
        server.on("Plattvapp/getGiftList", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject gift : state.table("gifts")) {
                result.put(gift);
            }
            return ok(result);
        });
    }

    /** What LoginSuccessCallback and QuickLoginCallback read; plat_uid is null for a guest. */
    static JSONObject loginResult(JSONObject user) throws Exception {
        JSONObject result = new JSONObject();
        result.put("plat_uid", user.get("plat_uid"));
        result.put("juid", user.getString("juid"));
        result.put("nickname", user.optString("nickname"));
        result.put("jutoken", user.getString("jutoken"));
        return result;
    }
}
