package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONObject;

/**
 * Going live (LiveSettingActivity): the anchor's live config, start live, which makes the room
 * live and so lists it in the room lists, stop live, which takes it out, and the online count. A
 * room's "stream_mode" is what the anchor last streamed: "0" the screen, "1" the camera. Sharing
 * reports through Platquest/commit (HomeRoutes); the notices are in StartRoutes.
 */
public class LiveShareRoutes {

    /** The anchor's room, when the caller (by plat_uid) is that room's anchor, else null. */
    static JSONObject ownRoom(State state, Request req, String roomId) {
        JSONObject user = state.find("users", "plat_uid", req.param("plat_uid"));
        JSONObject room = roomId == null ? null : state.find("rooms", "room_id", roomId);
        if (user == null || room == null || !user.has("anchor_id")
                || !user.optString("anchor_id").equals(room.optString("anchor_id"))) {
            return null;
        }
        return room;
    }

    public static void register(StubServer server) {
        State state = server.state();
        ChatServer chat = server.chat();

        // RoomInfoCallback reads plat_uid, room_id, room_name, anchor_id (the live token),
        // room_orientation, room_stream (the stream mode) and room_category.
        server.on("Plattvrec/getLiveConfig", req -> {
            JSONObject user = state.find("users", "plat_uid", req.param("plat_uid"));
            if (user == null) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject room = user.has("anchor_id") ? state.find("rooms", "anchor_id", user.getString("anchor_id")) : null;
            if (room == null) {
                return error("您还没有直播间", "RESCODE_ROOM_NOT_FOUND");
            }
            return ok(new JSONObject()
                    .put("plat_uid", user.getString("plat_uid"))
                    .put("room_id", room.getString("room_id"))
                    .put("room_name", room.getString("room_name"))
                    .put("anchor_id", room.getString("anchor_id"))
                    .put("room_orientation", room.getString("room_orientation"))
                    .put("room_stream", room.optString("stream_mode", "0"))
                    .put("room_category", room.getString("room_category")));
        });

        // LiveSettingCallback reads ws_url (the room's chat) and push_url (the room's stream).
        server.on("Plattvrec/startLive", req -> {
            JSONObject room = ownRoom(state, req, req.param("room_id"));
            if (room == null || !room.getString("anchor_id").equals(req.param("anchor_id"))) {
                return error("无权在该房间直播", "RESCODE_ROOM_NOT_YOURS");
            }
            String name = req.param("room_name", "").trim();
            if (name.isEmpty()) {
                return error("房间名不能为空", "RESCODE_ROOM_NAME_EMPTY");
            }
            if (state.find("categories", "category_id", req.param("room_category")) == null) {
                return error("分类不存在", "RESCODE_CATEGORY_NOT_FOUND");
            }
            room.put("room_name", name);
            room.put("room_category", req.param("room_category"));
            room.put("room_orientation", req.param("room_orientation", room.getString("room_orientation")));
            room.put("stream_mode", req.param("room_stream", room.optString("stream_mode", "0")));
            room.put("live", "Y");
            JSONObject anchor = state.find("users", "plat_uid", req.param("plat_uid"));
            return ok(new JSONObject()
                    .put("ws_url", chat.urlFor(room.getString("room_id"), anchor.getString("juid")))
                    .put("push_url", room.getString("room_stream")));
        });

        // StopLiveCallback reads nothing.
        server.on("Plattvrec/stopLive", req -> {
            JSONObject room = ownRoom(state, req, req.param("room_id"));
            if (room == null || !room.getString("anchor_id").equals(req.param("anchor_id"))) {
                return error("无权在该房间直播", "RESCODE_ROOM_NOT_YOURS");
            }
            room.put("live", "N");
            return ok(new JSONObject());
        });

        // LiveSettingRoomCountCallback reads room_ucnt.
        server.on("Plattvrec/onLineLiveStatus", req -> {
            JSONObject room = ownRoom(state, req, req.param("room_id"));
            if (room == null) {
                return error("无权在该房间直播", "RESCODE_ROOM_NOT_YOURS");
            }
            return ok(new JSONObject().put("room_ucnt", String.valueOf(room.optInt("user_count"))));
        });
    }
}
