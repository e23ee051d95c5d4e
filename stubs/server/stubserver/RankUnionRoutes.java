package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rank lists (anchors by popularity, new anchors, spenders, unions), ranked from the users'
 * seeded figures, and the unions: list, my union, apply, cancel, approve, appoint, banish, quit,
 * text, logo, applications and members. A union row holds "members" ({puid, position}: 9 owner,
 * 8 vice, 5 elder, 0 member) and "applications" (puids). Failures carry "(-n)" at the end of the
 * message, which the app's callbacks read.
 */
public class RankUnionRoutes {

    public static void register(StubServer server) {
        State state = server.state();
        // Uploaded logos by file name.
        Map<String, byte[]> logos = new HashMap<>();

        // TopAnchorCallback reads tops[] and, on the first page, self {rank, last_rank}.
        server.on("platapp2/gettopanchors", req -> anchorRanks(state, req, false));
        server.on("platapp2/gettopnewbies", req -> anchorRanks(state, req, true));

        // TuHaoCallback reads nickname, avatar, sex, value, rank, last_rank: users by coins spent.
        server.on("platapp2/gettoptuhaos", req -> {
            List<JSONObject> users = ranked(state.table("users"), "spent");
            List<JSONObject> last = ranked(state.table("users"), "last_spent");
            JSONArray result = new JSONArray();
            for (int i = 0; i < users.size(); i++) {
                JSONObject user = users.get(i);
                result.put(new JSONObject()
                        .put("nickname", user.optString("nickname"))
                        .put("avatar", user.optString("avatar_url"))
                        .put("sex", user.optString("sex"))
                        .put("value", String.valueOf(user.optLong("spent")))
                        .put("rank", String.valueOf(i + 1))
                        .put("last_rank", rankIn(last, user)));
            }
            return ok(result);
        });

        // TopGonghuiCallback reads my_guild (null when none) and tops[]: unions by their members'
        // popularity.
        server.on("platapp2/getTopGuilds", req -> {
            List<JSONObject> unions = new ArrayList<>(state.table("unions"));
            unions.sort((a, b) -> Long.compare(unionScore(state, b, "popularity"), unionScore(state, a, "popularity")));
            List<JSONObject> last = new ArrayList<>();
            for (JSONObject union : state.table("unions")) {
                if (unionScore(state, union, "last_popularity") > 0) {
                    last.add(union);
                }
            }
            last.sort((a, b) -> Long.compare(unionScore(state, b, "last_popularity"), unionScore(state, a, "last_popularity")));
            JSONArray tops = new JSONArray();
            for (int i = 0; i < unions.size(); i++) {
                JSONObject union = unions.get(i);
                tops.put(new JSONObject()
                        .put("guild_id", union.getString("guild_id"))
                        .put("guild_name", union.getString("guild_name"))
                        .put("guild_logo", union.getString("guild_logo"))
                        .put("rank", String.valueOf(i + 1))
                        .put("last_rank", rankIn(last, union)));
            }
            JSONObject mine = unionOf(state, req.param("puid"));
            return ok(new JSONObject()
                    .put("tops", tops)
                    .put("my_guild", mine == null ? JSONObject.NULL : mine.getString("guild_id")));
        });

        // UnionLoadCallback reads list[], and member (the caller's union) or applications (the
        // unions the caller applied to).
        server.on("Platguild/getGuilds", req -> {
            String puid = req.param("puid");
            JSONArray list = new JSONArray();
            JSONArray applied = new JSONArray();
            for (JSONObject union : state.table("unions")) {
                list.put(unionRow(union));
                if (contains(union.getJSONArray("applications"), puid)) {
                    applied.put(union.getString("guild_id"));
                }
            }
            JSONObject result = new JSONObject().put("list", list);
            JSONObject mine = unionOf(state, puid);
            if (mine != null) {
                result.put("member", mine.getString("guild_id"));
            } else if (applied.length() > 0) {
                result.put("applications", applied);
            }
            return ok(result);
        });

        // UnionInfoCallback reads guild_logo, guild_size, guild_desc, guild_notice, position.
        server.on("Platguild/getMyGuild", req -> {
            JSONObject union = unionOf(state, req.param("puid"));
            if (union == null) {
                return error("你不在任何公会中", "RESCODE_GUILD_NOT_MEMBER");
            }
            return ok(unionRow(union)
                    .put("guild_notice", union.optString("guild_notice"))
                    .put("position", positionIn(union, req.param("puid"))));
        });

        server.on("Platguild/apply", req -> {
            String puid = req.param("puid");
            JSONObject user = state.find("users", "plat_uid", puid);
            if (user == null || user.isNull("plat_uid")) {
                return error("用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在(-1)", "RESCODE_GUILD_APPLY_FAILED");
            }
            if (unionOf(state, puid) != null) {
                return error("已加入其他公会(-2)", "RESCODE_GUILD_APPLY_FAILED");
            }
            JSONArray applications = union.getJSONArray("applications");
            if (contains(applications, puid)) {
                return error("已经提交过申请(-3)", "RESCODE_GUILD_APPLY_FAILED");
            }
            applications.put(puid);
            return ok(new JSONObject());
        });

        server.on("Platguild/cancel", req -> {
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在(-1)", "RESCODE_GUILD_APPLY_FAILED");
            }
            if (!remove(union.getJSONArray("applications"), req.param("puid"))) {
                return error("申请不存在(-2)", "RESCODE_GUILD_APPLY_FAILED");
            }
            return ok(new JSONObject());
        });

        // The owner cannot quit; anyone else leaves the union they are in.
        server.on("Platguild/quit", req -> {
            String puid = req.param("puid");
            JSONObject union = unionOf(state, puid);
            if (union == null) {
                return error("你不在该公会中(-2)", "RESCODE_GUILD_QUIT_FAILED");
            }
            if (positionIn(union, puid) == 9) {
                return error("会长不能退出公会(-3)", "RESCODE_GUILD_QUIT_FAILED");
            }
            removeMember(union, puid);
            return ok(new JSONObject());
        });

        // ApplicantListCallback reads user_id, nickname, gender, avatar; only a manager may see.
        server.on("Platguild/getApplications", req -> {
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在", "RESCODE_GUILD_NOT_FOUND");
            }
            JSONObject caller = state.caller(req);
            if (caller == null || positionIn(union, caller.optString("plat_uid")) <= 0) {
                return error("没有管理权限", "RESCODE_GMGR_NO_RIGHT");
            }
            JSONArray result = new JSONArray();
            JSONArray applications = union.getJSONArray("applications");
            for (int i = 0; i < applications.length(); i++) {
                JSONObject user = state.find("users", "plat_uid", applications.getString(i));
                result.put(new JSONObject()
                        .put("user_id", applications.getString(i))
                        .put("nickname", user == null ? "" : user.optString("nickname"))
                        .put("gender", user == null ? "" : user.optString("sex"))
                        .put("avatar", user == null ? "" : user.optString("avatar_url")));
            }
            return ok(result);
        });

        // A manager (post above 0) takes (flag Y) or turns down (N) the applicant puid.
        server.on("Platguild/approve", req -> {
            JSONObject caller = state.caller(req);
            if (caller == null) {
                return error("登录已失效，请重新登录", "RESCODE_JUTOKEN_INVALID_ERR");
            }
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在(-1)", "RESCODE_GMGR_APPROVE_FAILED");
            }
            if (positionIn(union, caller.optString("plat_uid")) <= 0) {
                return error("没有管理权限(-2)", "RESCODE_GMGR_APPROVE_FAILED");
            }
            String puid = req.param("puid");
            if (!contains(union.getJSONArray("applications"), puid)) {
                return error("申请不存在(-3)", "RESCODE_GMGR_APPROVE_FAILED");
            }
            if ("Y".equals(req.param("flag"))) {
                if (unionOf(state, puid) != null) {
                    remove(union.getJSONArray("applications"), puid);
                    return error("对方已加入其他公会(-4)", "RESCODE_GMGR_APPROVE_FAILED");
                }
                // Joining ends every application the user has made.
                for (JSONObject other : state.table("unions")) {
                    remove(other.getJSONArray("applications"), puid);
                }
                union.getJSONArray("members").put(new JSONObject().put("puid", puid).put("position", 0));
            } else {
                remove(union.getJSONArray("applications"), puid);
            }
            return ok(new JSONObject());
        });

        // The caller's post must be above both the member's post and the new one.
        server.on("Platguild/appoint", req -> {
            JSONObject caller = state.caller(req);
            if (caller == null) {
                return error("登录已失效，请重新登录", "RESCODE_JUTOKEN_INVALID_ERR");
            }
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在(-1)", "RESCODE_GMGR_APPOINT_FAILED");
            }
            String puid = req.param("puid");
            int mine = positionIn(union, caller.optString("plat_uid"));
            int theirs = positionIn(union, puid);
            int post = req.intParam("position", -1);
            if (puid != null && puid.equals(caller.optString("plat_uid"))) {
                return error("不能任命自己(-5)", "RESCODE_GMGR_APPOINT_FAILED");
            }
            if (theirs < 0) {
                return error("该成员不在公会中(-3)", "RESCODE_GMGR_APPOINT_FAILED");
            }
            if (mine <= theirs || mine <= post || (post != 0 && post != 5 && post != 8)) {
                return error("没有管理权限(-2)", "RESCODE_GMGR_APPOINT_FAILED");
            }
            memberOf(union, puid).put("position", post);
            return ok(new JSONObject());
        });

        server.on("Platguild/banish", req -> {
            JSONObject caller = state.caller(req);
            if (caller == null) {
                return error("登录已失效，请重新登录", "RESCODE_JUTOKEN_INVALID_ERR");
            }
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在(-1)", "RESCODE_GMGR_BANISH_FAILED");
            }
            String puid = req.param("puid");
            if (puid != null && puid.equals(caller.optString("plat_uid"))) {
                return error("不能踢出自己(-5)", "RESCODE_GMGR_BANISH_FAILED");
            }
            int theirs = positionIn(union, puid);
            if (theirs < 0) {
                return error("该成员不在公会中(-3)", "RESCODE_GMGR_BANISH_FAILED");
            }
            if (theirs == 9) {
                return error("不能踢出会长(-4)", "RESCODE_GMGR_BANISH_FAILED");
            }
            if (positionIn(union, caller.optString("plat_uid")) <= theirs) {
                return error("没有管理权限(-2)", "RESCODE_GMGR_BANISH_FAILED");
            }
            removeMember(union, puid);
            return ok(new JSONObject());
        });

        // A manager changes the union's description and notice.
        server.on("Platguild/changeText", req -> {
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在(-1)", "RESCODE_GMGR_SET_TEXT_FAILED");
            }
            JSONObject caller = state.caller(req);
            if (caller == null || positionIn(union, caller.optString("plat_uid")) <= 0) {
                return error("没有管理权限(-2)", "RESCODE_GMGR_SET_TEXT_FAILED");
            }
            union.put("guild_desc", req.param("desc", ""));
            union.put("guild_notice", req.param("notice", ""));
            return ok(new JSONObject());
        });

        // UnionLogoUpdateHandler reads url: where the stored logo is served from.
        server.on("Platguild/changeLogo", req -> {
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            JSONObject caller = state.caller(req);
            int position = union == null || caller == null ? -1 : positionIn(union, caller.optString("plat_uid"));
            if (position < 0) {
                return error("用户与工会不符(-1)", "RESCODE_GMGR_SET_LOGO_FAILED");
            }
            if (position == 0) {
                return error("没有管理权限(-2)", "RESCODE_GMGR_SET_LOGO_FAILED");
            }
            byte[] logo = req.files.get("guild_logo");
            if (logo == null) {
                return error("没有上传图片", "RESCODE_GMGR_NO_FILE");
            }
            String name = "guild_" + union.getString("guild_id") + "_" + state.newId("") + ".jpg";
            logos.put(name, logo);
            union.put("guild_logo", server.getBaseUrl() + "static/" + name);
            return ok(new JSONObject().put("url", union.getString("guild_logo")));
        });

        // Both MemberListCallbacks read user_id, position, nickname, avatar, gender, and for
        // anchors anchor_id and live_status; a page (0-based) of members, highest post first.
        server.on("Platguild/getMembers", req -> {
            JSONObject union = state.find("unions", "guild_id", req.param("guild_id"));
            if (union == null) {
                return error("公会不存在", "RESCODE_GUILD_NOT_FOUND");
            }
            List<JSONObject> members = new ArrayList<>();
            JSONArray all = union.getJSONArray("members");
            for (int i = 0; i < all.length(); i++) {
                members.add(all.getJSONObject(i));
            }
            members.sort((a, b) -> b.optInt("position") - a.optInt("position"));
            int size = req.intParam("page_size", 10);
            int from = req.intParam("page", 0) * size;
            JSONArray result = new JSONArray();
            for (int i = from; i < members.size() && i < from + size; i++) {
                JSONObject member = members.get(i);
                JSONObject user = state.find("users", "plat_uid", member.getString("puid"));
                JSONObject row = new JSONObject()
                        .put("user_id", member.getString("puid"))
                        .put("position", String.valueOf(member.optInt("position")))
                        .put("nickname", user == null ? "" : user.optString("nickname"))
                        .put("avatar", user == null ? "" : user.optString("avatar_url"))
                        .put("gender", user == null ? "" : user.optString("sex"));
                if (user != null && user.has("anchor_id")) {
                    JSONObject room = state.find("rooms", "anchor_id", user.getString("anchor_id"));
                    row.put("anchor_id", user.getString("anchor_id"));
                    row.put("live_status", room == null ? JSONObject.NULL : room.optString("live"));
                }
                result.put(row);
            }
            return ok(result);
        });
    }

    /** A page of anchors (or new anchors) by popularity, with the caller's own rank on page 0. */
    static JSONObject anchorRanks(State state, Request req, boolean newbies) throws Exception {
        List<JSONObject> anchors = new ArrayList<>();
        for (JSONObject user : state.table("users")) {
            if (user.has("anchor_id") && (!newbies || user.optBoolean("newbie"))) {
                anchors.add(user);
            }
        }
        List<JSONObject> now = ranked(anchors, "popularity");
        List<JSONObject> last = ranked(anchors, "last_popularity");
        int size = req.intParam("page_size", 10);
        int page = req.intParam("page", 0);
        JSONArray tops = new JSONArray();
        for (int i = page * size; i < now.size() && i < (page + 1) * size; i++) {
            JSONObject user = now.get(i);
            tops.put(new JSONObject()
                    .put("user_id", user.optString("plat_uid"))
                    .put("anchor_id", user.getString("anchor_id"))
                    .put("sex", user.optString("sex"))
                    .put("nickname", user.optString("nickname"))
                    .put("avatar", user.optString("avatar_url"))
                    .put("rank", String.valueOf(i + 1))
                    .put("last_rank", rankIn(last, user)));
        }
        JSONObject result = new JSONObject().put("tops", tops);
        JSONObject self = state.find("users", "plat_uid", req.param("puid"));
        if (page == 0 && self != null && now.contains(self)) {
            result.put("self", new JSONObject()
                    .put("rank", String.valueOf(now.indexOf(self) + 1))
                    .put("last_rank", rankIn(last, self)));
        }
        return ok(result);
    }

    /** The rows whose figure is above 0, highest first. */
    static List<JSONObject> ranked(List<JSONObject> rows, String figure) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optLong(figure) > 0) {
                list.add(row);
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong(figure), a.optLong(figure)));
        return list;
    }

    /** The 1-based place of row in a ranking, or "null" when it is not ranked. */
    static String rankIn(List<JSONObject> ranking, JSONObject row) {
        int i = ranking.indexOf(row);
        return i < 0 ? "null" : String.valueOf(i + 1);
    }

    /** The sum of the members' figure. */
    static long unionScore(State state, JSONObject union, String figure) {
        long sum = 0;
        JSONArray members = union.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            JSONObject user = state.find("users", "plat_uid", members.optJSONObject(i).optString("puid"));
            if (user != null) {
                sum += user.optLong(figure);
            }
        }
        return sum;
    }

    /** A union as the lists give it. */
    static JSONObject unionRow(JSONObject union) throws Exception {
        return new JSONObject()
                .put("guild_id", union.getString("guild_id"))
                .put("guild_name", union.getString("guild_name"))
                .put("guild_desc", union.optString("guild_desc"))
                .put("guild_logo", union.optString("guild_logo"))
                .put("guild_size", String.valueOf(union.getJSONArray("members").length()));
    }

    /** The union puid is a member of, or null. */
    static JSONObject unionOf(State state, String puid) {
        for (JSONObject union : state.table("unions")) {
            if (memberOf(union, puid) != null) {
                return union;
            }
        }
        return null;
    }

    static JSONObject memberOf(JSONObject union, String puid) {
        JSONArray members = union.optJSONArray("members");
        for (int i = 0; puid != null && members != null && i < members.length(); i++) {
            if (puid.equals(members.optJSONObject(i).optString("puid"))) {
                return members.optJSONObject(i);
            }
        }
        return null;
    }

    /** puid's post in the union, or -1 when not a member. */
    static int positionIn(JSONObject union, String puid) {
        JSONObject member = memberOf(union, puid);
        return member == null ? -1 : member.optInt("position");
    }

    static void removeMember(JSONObject union, String puid) {
        JSONArray members = union.optJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (puid.equals(members.optJSONObject(i).optString("puid"))) {
                members.remove(i);
                return;
            }
        }
    }

    static boolean contains(JSONArray values, String value) {
        for (int i = 0; value != null && i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    static boolean remove(JSONArray values, String value) {
        for (int i = 0; value != null && i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                values.remove(i);
                return true;
            }
        }
        return false;
    }
}
