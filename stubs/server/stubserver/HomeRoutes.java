package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the home page loads through HomeRepository: categories, featured anchors, banners, live
 * rooms by category, one category's rooms, and the game list with its photos; and the quests'
 * commit and claim, from each user's progress.
 */
public class HomeRoutes {

    public static void register(StubServer server) {
        State state = server.state();

        // CategoryCallback reads category_id, category_name.
        server.on("Plattvapp/getLiveCategoryList", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject c : state.table("categories")) {
                result.put(new JSONObject()
                        .put("category_id", c.getString("category_id"))
                        .put("category_name", c.getString("category_name")));
            }
            return ok(result);
        });

        // AnchorListCallback: anchors that have a room, most followed first.
        server.on("Plattvapp/getFeaturedAnchorList", req -> {
            List<JSONObject> anchors = new ArrayList<>();
            for (JSONObject user : state.table("users")) {
                if (user.has("anchor_id") && state.find("rooms", "anchor_id", user.getString("anchor_id")) != null) {
                    anchors.add(user);
                }
            }
            anchors.sort((a, b) -> state.attentionCount(b.optString("anchor_id"))
                    - state.attentionCount(a.optString("anchor_id")));
            JSONArray result = new JSONArray();
            for (JSONObject user : anchors) {
                String anchorId = user.getString("anchor_id");
                JSONObject room = state.find("rooms", "anchor_id", anchorId);
                result.put(new JSONObject()
                        .put("anchor_id", anchorId)
                        .put("nickname", user.optString("nickname"))
                        .put("avatar", user.optString("avatar_url"))
                        .put("gender", user.optString("sex"))
                        .put("attention", state.attentionCount(anchorId))
                        .put("room_id", room.getString("room_id"))
                        .put("room_category", room.getString("room_category"))
                        .put("room_name", room.getString("room_name"))
                        .put("room_orientation", room.getString("room_orientation")));
            }
            return ok(result);
        });

        // BannerCallback reads banner_id, banner_image, banner_content.
        server.on("Plattvapp/getBannerList", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject b : state.table("banners")) {
                result.put(b);
            }
            return ok(result);
        });

        // RoomsByCategoryCallback: each category with live rooms, and its room_list.
        server.on("Plattvapp/getFeaturedLiveList", req -> {
            JSONArray result = new JSONArray();
            for (JSONObject c : state.table("categories")) {
                List<JSONObject> rooms = liveRooms(state, c.getString("category_id"));
                if (rooms.isEmpty()) {
                    continue;
                }
                JSONArray list = new JSONArray();
                for (JSONObject room : rooms) {
                    list.put(roomRow(state, room));
                }
                result.put(new JSONObject()
                        .put("category_id", c.getString("category_id"))
                        .put("room_list", list));
            }
            return ok(result);
        });

        // RoomListCallback: a page (0-based) of one category's live rooms.
        server.on("Plattvapp/getLiveRoomList", req -> {
            List<JSONObject> rooms = liveRooms(state, req.param("category"));
            int size = req.intParam("page_size", 20);
            int from = req.intParam("page", 0) * size;
            JSONArray result = new JSONArray();
            for (int i = from; i < rooms.size() && i < from + size; i++) {
                result.put(roomRow(state, rooms.get(i)));
            }
            return ok(result);
        });

        // GameListCallback: a page (0-based) of games, without their photos.
        server.on("Plattvgame/getTvGameList", req -> {
            List<JSONObject> games = state.table("games");
            int size = req.intParam("page_size", 10);
            int from = req.intParam("page_index", 0) * size;
            JSONArray result = new JSONArray();
            for (int i = from; i < games.size() && i < from + size; i++) {
                JSONObject row = new JSONObject(games.get(i).toString());
                row.remove("photos");
                result.put(row);
            }
            return ok(result);
        });

        // GamePhotoCallback reads photo_id, photo_url, photo_order.
        server.on("Plattvgame/getGamePhotoList", req -> {
            JSONObject game = state.find("games", "game_id", req.param("req_game_id"));
            if (game == null) {
                return error("游戏不存在", "RESCODE_GAME_NOT_FOUND");
            }
            JSONArray photos = game.optJSONArray("photos");
            return ok(photos == null ? new JSONArray() : photos);
        });

        // QuestManager.commitQuest: commits progress. The "online" quest adds the seconds watched
        // and reaches its steps; "share" and "download" pay at once. QuestCommitCallback reads
        // balance (waa_coin, waa_ticket) when paid, and info. (The list is in StartRoutes.)
        server.on("Platquest/commit", req -> {
            JSONObject user = state.find("users", "plat_uid", req.param("puid"));
            JSONObject quest = state.find("quests", "quest_id", req.param("quest_id"));
            if (user == null) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            if (quest == null) {
                return error("任务不存在", "RESCODE_QUEST_NOT_FOUND");
            }
            JSONObject p = progress(user, quest.getString("quest_id"));
            String param = req.param("quest_param", "");
            int main = count(p, "main_progress");
            int paid = 0;
            switch (quest.getString("kind")) {
                case "online": {
                    int seconds = count(p, "sub_progress") + Integer.parseInt(param);
                    JSONArray steps = quest.getJSONArray("steps");
                    int reached = 0;
                    while (reached < steps.length() && steps.getInt(reached) <= seconds) {
                        reached++;
                    }
                    p.put("sub_progress", String.valueOf(seconds));
                    p.put("claim_progress", String.valueOf(count(p, "claim_progress") + reached - main));
                    p.put("main_progress", String.valueOf(reached));
                    break;
                }
                case "share":
                    // quest_param names the share target ("0" to "3"); each share counts.
                    if (main < quest.getInt("max")) {
                        p.put("main_progress", String.valueOf(main + 1));
                        paid = quest.getInt("reward");
                    }
                    break;
                case "download": {
                    // Each game pays its bonus once.
                    JSONObject game = state.find("games", "game_id", param);
                    JSONArray games = p.optJSONArray("games");
                    if (games == null) {
                        games = new JSONArray();
                        p.put("games", games);
                    }
                    boolean done = false;
                    for (int i = 0; i < games.length(); i++) {
                        done |= param.equals(games.getString(i));
                    }
                    if (game != null && !done) {
                        games.put(param);
                        p.put("main_progress", String.valueOf(main + 1));
                        paid = game.optInt("waa_bonus");
                    }
                    break;
                }
                default:
                    break;
            }
            return ok(questAnswer(user, quest, p, paid));
        });

        // QuestManager.claimQuest: claims. The "online" quest pays its oldest step reached
        // and not claimed; a "count" quest (danmaku, gift) pays each time up to its max. Nothing
        // to claim answers info alone, which QuestDetailCallback takes as not paid ("N").
        server.on("Platquest/claim", req -> {
            JSONObject user = state.find("users", "plat_uid", req.param("puid"));
            JSONObject quest = state.find("quests", "quest_id", req.param("quest_id"));
            if (user == null) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            if (quest == null) {
                return error("任务不存在", "RESCODE_QUEST_NOT_FOUND");
            }
            JSONObject p = progress(user, quest.getString("quest_id"));
            int main = count(p, "main_progress");
            int claim = count(p, "claim_progress");
            int paid = 0;
            switch (quest.getString("kind")) {
                case "online":
                    if (claim > 0) {
                        paid = quest.getJSONArray("rewards").getInt(main - claim);
                        p.put("claim_progress", String.valueOf(claim - 1));
                    }
                    break;
                case "count":
                    if (main < quest.getInt("max")) {
                        p.put("main_progress", String.valueOf(main + 1));
                        p.put("sub_progress", String.valueOf(main + 1));
                        paid = quest.getInt("reward");
                    }
                    break;
                default:
                    break;
            }
            return ok(questAnswer(user, quest, p, paid));
        });
    }

    /** The user's progress on a quest, kept in the user's "quests" object. */
    static JSONObject progress(JSONObject user, String questId) throws Exception {
        JSONObject all = user.optJSONObject("quests");
        if (all == null) {
            all = new JSONObject();
            user.put("quests", all);
        }
        JSONObject p = all.optJSONObject(questId);
        if (p == null) {
            p = new JSONObject().put("sub_progress", "0").put("main_progress", "0").put("claim_progress", "0");
            all.put(questId, p);
        }
        return p;
    }

    static int count(JSONObject progress, String key) {
        return Integer.parseInt(progress.optString(key, "0"));
    }

    /** info with the progress; balance too when coins were paid, after adding them. */
    static JSONObject questAnswer(JSONObject user, JSONObject quest, JSONObject p, int paid) throws Exception {
        JSONObject result = new JSONObject();
        if (paid > 0) {
            user.put("waa_coin", user.optLong("waa_coin") + paid);
            result.put("balance", new JSONObject()
                    .put("waa_coin", user.optLong("waa_coin"))
                    .put("waa_ticket", user.optLong("waa_ticket"))
                    .put("coin_change", paid)
                    .put("ticket_change", 0));
        }
        result.put("info", new JSONObject()
                .put("quest_id", quest.getString("quest_id"))
                .put("sub_progress", p.optString("sub_progress", "0"))
                .put("main_progress", p.optString("main_progress", "0"))
                .put("claim_progress", p.optString("claim_progress", "0")));
        return result;
    }

    /** The category's live rooms, most viewers first. */
    static List<JSONObject> liveRooms(State state, String categoryId) {
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject room : state.where("rooms", "room_category", categoryId)) {
            if ("Y".equals(room.optString("live"))) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> b.optInt("user_count") - a.optInt("user_count"));
        return rooms;
    }

    /** A room as the room lists give it, with its anchor's name, avatar, sex and followers. */
    static JSONObject roomRow(State state, JSONObject room) throws Exception {
        String anchorId = room.getString("anchor_id");
        JSONObject anchor = state.anchor(anchorId);
        return new JSONObject()
                .put("room_id", room.getString("room_id"))
                .put("room_name", room.getString("room_name"))
                .put("room_category", room.getString("room_category"))
                .put("room_thumb", room.getString("room_thumb"))
                .put("room_orientation", room.getString("room_orientation"))
                .put("user_count", room.optInt("user_count"))
                .put("anchor_id", anchorId)
                .put("nickname", anchor == null ? "" : anchor.optString("nickname"))
                .put("avatar", anchor == null ? "" : anchor.optString("avatar_url"))
                .put("gender", anchor == null ? "" : anchor.optString("sex"))
                .put("attention", state.attentionCount(anchorId));
    }
}
