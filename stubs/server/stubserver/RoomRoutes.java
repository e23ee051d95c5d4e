package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * What a live room sends: its info and play URLs, follow check and change, chat history, a
 * comment (at most one per the seed's "chat_interval" seconds per user) and a gift, which lowers
 * the sender's coins (type "0") or tickets. Comments and gifts go to the room's other clients
 * through the server's ChatServer, and into the "chats" table the history reads.
 * Reports go through feedback (PersonalRoutes).
 */
public class RoomRoutes {

    /** The room's play lines: the room's stream, then a backup line. */
    static String[] lines(JSONObject room) throws Exception {
        String stream = room.getString("room_stream");
        return new String[]{stream, stream.replace("/live/", "/backup/")};
    }

    static String httpOf(String rtmp) {
        return rtmp.replace("rtmp://", "http://").replace(":1935/", ":8080/") + ".flv";
    }

    static JSONObject streams(String line) throws Exception {
        return new JSONObject()
                .put("game", new JSONArray()
                        .put(new JSONObject().put("mode", "middle").put("http", httpOf(line)).put("rtmp", line))
                        .put(new JSONObject().put("mode", "low").put("http", httpOf(line + "_low")).put("rtmp", line + "_low")))
                .put("face", new JSONArray()
                        .put(new JSONObject().put("mode", "low").put("http", httpOf(line + "_face")).put("rtmp", line + "_face")));
    }

    static boolean following(State state, String juid, String anchorId) {
        for (JSONObject row : state.where("attentions", "juid", juid)) {
            if (anchorId != null && anchorId.equals(row.optString("anchor_id"))) {
                return true;
            }
        }
        return false;
    }

    /** A chat event in the shape MessageClient and ChatMessagesCallback read. */
    static JSONObject event(String msgId, String roomId, JSONObject user, String styleType, String comment)
            throws Exception {
        return new JSONObject()
                .put("msg_id", msgId)
                .put("from_ch", roomId)
                .put("from_uid", user.getString("juid"))
                .put("styletype", styleType)
                .put("msg_body", new JSONObject()
                        .put("sex", user.optString("sex", "M"))
                        .put("nickname", user.optString("nickname"))
                        .put("comment", comment));
    }

    static void post(State state, ChatServer chat, String roomId, JSONObject user, JSONObject event) throws Exception {
        state.table("chats").add(new JSONObject().put("room_id", roomId).put("chat_comment", event.toString()));
        chat.relay(roomId, user.getString("juid"), event.toString());
    }

    public static void register(StubServer server) {
        State state = server.state();
        ChatServer chat = server.chat();

        // RoomInfoFetchHandler (anchor_id) and RoomInfoRefreshHandler (room_id) read room_id,
        // room_name, room_thumb, room_orientation, anchor_id, nickname, avatar, gender, attention.
        server.on("Plattvapp/getLiveRoomInfo", req -> {
            JSONObject room = req.param("room_id") != null
                    ? state.find("rooms", "room_id", req.param("room_id"))
                    : state.find("rooms", "anchor_id", req.param("anchor_id"));
            if (room == null) {
                return error("房间不存在", "RESCODE_ROOM_NOT_FOUND");
            }
            return ok(HomeRoutes.roomRow(state, room));
        });

        // StreamConfig.parse: play lines as game_stream_list rows of the option types (the room's
        // stream_lines, if set, of them), the chat URL for the caller, and whether the anchor is
        // pushing.
        server.on("platpay/getLiveRoomUrl", req -> {
            JSONObject room = state.find("rooms", "room_id", req.param("room_id"));
            if (room == null) {
                return error("房间不存在", "RESCODE_ROOM_NOT_FOUND");
            }
            String[] lines = lines(room);
            JSONArray gameList = new JSONArray();
            JSONArray faceList = new JSONArray();
            for (String line : Arrays.copyOf(lines, room.optInt("stream_lines", lines.length))) {
                gameList.put(new JSONObject().put("middle", line).put("low", line + "_low"));
                faceList.put(new JSONObject().put("low", line + "_face"));
            }
            return ok(new JSONObject()
                    .put("chat_url", chat.urlFor(room.getString("room_id"), req.param("juid")))
                    .put("streams", streams(lines[0]))
                    .put("streams_backup", streams(lines[1]))
                    .put("stream_pushing", "Y".equals(room.optString("live")) ? "1" : "0")
                    .put("stream_permit", room.optString("stream_permit", "1"))
                    .put("fee", new JSONObject().put("is_free", room.optString("is_free", "Y"))
                            .put("pay_interval", room.optInt("pay_interval")).put("next_pay", room.optInt("next_pay")))
                    .put("game_stream_list", gameList)
                    .put("game_stream_options", new JSONArray()
                            .put(new JSONObject().put("type", "middle").put("name", "高清"))
                            .put(new JSONObject().put("type", "low").put("name", "流畅")))
                    .put("face_stream_list", faceList)
                    .put("face_stream_options", new JSONArray()
                            .put(new JSONObject().put("type", "low").put("name", "流畅"))));
        });

        // AttentionStatusCallback reads attention ("Y" followed).
        server.on("Platanchor/checkAttention", req -> {
            JSONObject user = state.caller(req);
            if (user == null) {
                return PersonalRoutes.invalidLogin();
            }
            boolean on = following(state, user.getString("juid"), req.param("anchor_id"));
            return ok(new JSONObject().put("attention", on ? "Y" : "N"));
        });

        // now_attention_flg is the state the app shows; the answer's is the state after the
        // change, which AttentionResponseHandler reads.
        server.on("Platanchor/changeUserAttention", req -> {
            JSONObject user = state.caller(req);
            if (user == null) {
                return PersonalRoutes.invalidLogin();
            }
            String anchorId = req.param("anchor_id");
            if (state.anchor(anchorId) == null) {
                return error("主播不存在", "RESCODE_ANCHOR_NOT_FOUND");
            }
            String juid = user.getString("juid");
            boolean follow = !"Y".equals(req.param("now_attention_flg"));
            List<JSONObject> rows = state.table("attentions");
            rows.removeIf(row -> juid.equals(row.optString("juid")) && anchorId.equals(row.optString("anchor_id")));
            if (follow) {
                rows.add(new JSONObject().put("juid", juid).put("anchor_id", anchorId));
            }
            return ok(new JSONObject()
                    .put("now_attention_flg", follow ? "Y" : "N")
                    .put("attention", state.attentionCount(anchorId)));
        });

        // ChatMessagesCallback: the room's last 20 events, newest first, each as a JSON string.
        server.on("Plattvrec/getChatHistory", req -> {
            List<JSONObject> chats = state.where("chats", "room_id", req.param("room_id"));
            JSONArray result = new JSONArray();
            for (int i = chats.size() - 1; i >= 0 && result.length() < 20; i--) {
                result.put(new JSONObject().put("chat_comment", chats.get(i).getString("chat_comment")));
            }
            return ok(result);
        });

        // CommentIntervalHandler reads player_interval (seconds until the next comment).
        server.on("plattvrec/playerMessage", req -> {
            JSONObject user = state.caller(req);
            if (user == null) {
                return PersonalRoutes.invalidLogin();
            }
            JSONObject room = state.find("rooms", "room_id", req.param("room_id"));
            if (room == null) {
                return error("房间不存在", "RESCODE_ROOM_NOT_FOUND");
            }
            String message = req.param("message", "");
            if (message.trim().isEmpty()) {
                return error("发言不能为空", "RESCODE_MESSAGE_EMPTY");
            }
            int interval = state.app().optInt("chat_interval", 5);
            long now = System.currentTimeMillis();
            if (now < user.optLong("last_message_time") + interval * 1000L) {
                return error("发言太快了，请稍后再试", "RESCODE_MESSAGE_TOO_FAST");
            }
            user.put("last_message_time", now);
            // The room's own anchor speaks in style "S01".
            String style = room.getString("anchor_id").equals(user.optString("anchor_id")) ? "S01" : "S00";
            post(state, chat, room.getString("room_id"), user,
                    event("WS0001", room.getString("room_id"), user, style, message));
            return ok(new JSONObject().put("player_interval", String.valueOf(interval)));
        });

        // SendGiftResponseHandler reads waa_coin and waa_ticket, the balance after the gift.
        server.on("platlive/sendGift", req -> {
            JSONObject user = state.find("users", "plat_uid", req.param("puid"));
            if (user == null) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject gift = state.find("gifts", "gift_id", req.param("gift_id"));
            if (gift == null) {
                return error("礼物不存在", "RESCODE_GIFT_NOT_FOUND");
            }
            JSONObject room = state.find("rooms", "room_id", req.param("room_id"));
            if (room == null) {
                return error("房间不存在", "RESCODE_ROOM_NOT_FOUND");
            }
            long price = Long.parseLong(gift.getString("gift_price"));
            boolean coin = "0".equals(gift.getString("gift_type"));
            String field = coin ? "waa_coin" : "waa_ticket";
            if (user.optLong(field) < price) {
                return error("余额不足", "RESCODE_BALANCE_NOT_ENOUGH");
            }
            user.put(field, user.optLong(field) - price);
            if (coin) {
                user.put("spent", user.optLong("spent") + price);
            }
            JSONObject anchor = state.anchor(req.param("anchor_id"));
            if (anchor != null) {
                anchor.put("gift_value", anchor.optLong("gift_value") + price);
                anchor.put("popularity", anchor.optLong("popularity") + price);
                state.table("gift_history").add(new JSONObject()
                        .put("anchor_id", anchor.getString("anchor_id"))
                        .put("nickname", user.optString("nickname"))
                        .put("transaction_time", PersonalRoutes.now())
                        .put("gift_name", gift.getString("gift_name"))
                        .put("gift_count", "1"));
            }
            // The gift's name goes last in brackets, where the room finds its chat icon.
            post(state, chat, room.getString("room_id"), user, event("WS1002", room.getString("room_id"), user, "S00",
                    user.optString("nickname") + " 送出 [" + gift.getString("gift_name") + "]"));
            return ok(new JSONObject()
                    .put("waa_coin", String.valueOf(user.optLong("waa_coin")))
                    .put("waa_ticket", String.valueOf(user.optLong("waa_ticket"))));
        });
    }
}
