package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * What the personal centre and the income screens send: nickname, sex and birthday changes, the
 * avatar upload, feedback, the followed anchors and notice read marks; an anchor's cash account,
 * its cash, gift and salary history, withdrawal, card binding and gift exchange; and recharge
 * orders. A user's cash is kept in fen ("cash"), its gift value in points ("gift_value"), its
 * card under "card_status" ("0" none, "1" bound, "2" in review, "3" refused) and "card_no".
 */
public class PersonalRoutes {

    /** Fen of cash that one point of gift value exchanges for. */
    static final int GIFT_POINT_FEN = 10;
    /** Coins one yuan of recharge buys. */
    static final int COINS_PER_YUAN = 10;

    public static void register(StubServer server) {
        State state = server.state();
        String base = server.getBaseUrl();

        // Nickname, sex and birthday share this path; each is changed when sent.
        server.on("platauth/changePlatUserInfo", req -> {
            JSONObject user = owner(state, req, "plat_uid");
            if (user == null) {
                return invalidLogin();
            }
            String nickname = req.param("nickname");
            String sex = req.param("sex");
            String birthday = req.param("birthday");
            if (nickname != null && nickname.trim().isEmpty()) {
                return error("昵称不能为空", "RESCODE_NICKNAME_EMPTY");
            }
            if (sex != null && !sex.equals("M") && !sex.equals("F")) {
                return error("性别不正确", "RESCODE_SEX_ERR");
            }
            if (birthday != null && !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                return error("生日格式不正确", "RESCODE_BIRTHDAY_ERR");
            }
            if (nickname != null) {
                user.put("nickname", nickname);
            }
            if (sex != null) {
                user.put("sex", sex);
            }
            if (birthday != null) {
                user.put("birthday", birthday);
            }
            return ok(new JSONObject());
        });

        // PersonalInfoAvatarUploadHandler reads avatar_url; UploadPhotoCallback reads status.
        server.on("platauth/configUserAvatar", req -> {
            JSONObject user = owner(state, req, "plat_uid");
            if (user == null) {
                return invalidLogin();
            }
            byte[] photo = req.files.get("plat_user_avatar");
            if (photo == null || photo.length == 0) {
                return error("没有收到头像", "RESCODE_AVATAR_EMPTY");
            }
            String url = base + "static/avatar_" + user.getString("juid") + "_" + state.newId("") + ".jpg";
            state.table("avatars").add(new JSONObject().put("url", url).put("size", photo.length));
            user.put("avatar_url", url);
            return ok(new JSONObject().put("avatar_url", url).put("status", "ok"));
        });

        // FeedbackCallback reads result: "true" once the text is kept, "false" for an empty one.
        server.on("platfeedback/submitFeedback", req -> {
            String feedback = req.param("feedback", "");
            if (feedback.trim().isEmpty()) {
                return ok(new JSONObject().put("result", "false"));
            }
            JSONObject user = state.caller(req);
            state.table("feedback").add(new JSONObject()
                    .put("juid", user == null ? JSONObject.NULL : user.getString("juid"))
                    .put("feedback", feedback)
                    .put("contact", req.param("contact", ""))
                    .put("create_date", now()));
            return ok(new JSONObject().put("result", "true"));
        });

        // AttentionListCallback reads anchor_id, nickname, avatar, attention, live_status, gender;
        // a page past the last has no result, which its null check reads as no data.
        server.on("Platanchor/getAttentionList", req -> {
            JSONObject user = state.caller(req);
            if (user == null) {
                return invalidLogin();
            }
            List<JSONObject> followed = state.where("attentions", "juid", user.getString("juid"));
            JSONArray result = new JSONArray();
            for (JSONObject row : page(followed, req, "page", "page_size")) {
                String anchorId = row.getString("anchor_id");
                JSONObject anchor = state.anchor(anchorId);
                JSONObject room = state.find("rooms", "anchor_id", anchorId);
                result.put(new JSONObject()
                        .put("anchor_id", anchorId)
                        .put("nickname", anchor == null ? "" : anchor.optString("nickname"))
                        .put("avatar", anchor == null ? "" : anchor.optString("avatar_url"))
                        .put("attention", state.attentionCount(anchorId))
                        .put("live_status", room != null && "Y".equals(room.optString("live")) ? "1" : "0")
                        .put("gender", anchor == null ? "M" : anchor.optString("sex", "M")));
            }
            return ok(result.length() == 0 ? null : result);
        });

        // Status "1" marks the notice read for the caller; getNotices then lists it in status.
        server.on("platapp2/updateNotice", req -> {
            JSONObject user = state.caller(req);
            if (user == null) {
                return invalidLogin();
            }
            String noticeId = req.param("notice_id");
            if (state.find("notices", "notice_id", noticeId) == null) {
                return error("消息不存在", "RESCODE_NOTICE_NOT_FOUND");
            }
            if ("1".equals(req.param("status"))) {
                JSONArray read = user.optJSONArray("read_notices");
                if (read == null) {
                    read = new JSONArray();
                    user.put("read_notices", read);
                }
                boolean known = false;
                for (int i = 0; i < read.length(); i++) {
                    known |= noticeId.equals(read.getString(i));
                }
                if (!known) {
                    read.put(noticeId);
                }
            }
            return ok(new JSONObject());
        });

        // IncomeInfoCallback reads balance (fen), card_status and card_no.
        server.on("Platcash/getCashAccount", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            return ok(new JSONObject()
                    .put("balance", Long.toString(user.optLong("cash")))
                    .put("card_status", user.optString("card_status", "0"))
                    .put("card_no", user.optString("card_no", "")));
        });

        // PersonalIncomeDetailsHandler reads create_date, type, change, balance; newest first.
        server.on("Platcash/getCashHistory", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            List<JSONObject> rows = new ArrayList<>(state.where("cash_history", "puid", user.getString("plat_uid")));
            Collections.reverse(rows);
            JSONArray result = new JSONArray();
            for (JSONObject row : page(rows, req, "page", "page_size")) {
                result.put(row);
            }
            return ok(result);
        });

        // PersonalIncomeGiftHandler reads value and history[] (nickname, transaction_time,
        // gift_name, gift_count) of the gifts the anchor received, newest first.
        server.on("Platcash/getGiftHistory", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            List<JSONObject> rows = new ArrayList<>(state.where("gift_history", "anchor_id", user.optString("anchor_id", null)));
            Collections.reverse(rows);
            JSONArray history = new JSONArray();
            for (JSONObject row : page(rows, req, "page", "page_size")) {
                history.put(row);
            }
            return ok(new JSONObject()
                    .put("value", Long.toString(user.optLong("gift_value")))
                    .put("history", history));
        });

        // PersonalIncomeRewardHandler reads rank_time, rank, valid_dura; newest first.
        server.on("Platcash/getSalaryHistory", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            List<JSONObject> rows = new ArrayList<>(state.where("salary_history", "puid", user.getString("plat_uid")));
            Collections.reverse(rows);
            JSONArray result = new JSONArray();
            for (JSONObject row : page(rows, req, "page", "page_size")) {
                result.put(row);
            }
            return ok(result);
        });

        // Takes amount fen from a bound card's cash; PersonalIncomeDrawHandler reads cash_cur.
        server.on("Platcash/withdraw", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            long amount = longParam(req, "amount");
            long cash = user.optLong("cash");
            if (!"1".equals(user.optString("card_status"))) {
                return error("请先绑定银行卡", "RESCODE_CARD_UNBIND");
            }
            if (amount <= 0) {
                return error("提现金额不正确", "RESCODE_AMOUNT_ERR");
            }
            if (amount > cash) {
                return error("账户余额不足", "RESCODE_BALANCE_LACK");
            }
            cash -= amount;
            user.put("cash", cash);
            addCash(state, user, "3", -amount);
            return ok(new JSONObject().put("cash_cur", Long.toString(cash)));
        });

        // The card goes to review ("2"); nothing in the stand-in reviews it.
        server.on("Platcash/bindCard", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            String cardNo = req.param("card_no", "");
            String cardOwner = req.param("card_owner", "");
            if (cardNo.isEmpty() || cardOwner.isEmpty()) {
                return error("银行卡信息不完整", "RESCODE_CARD_ERR");
            }
            user.put("card_no", cardNo);
            user.put("card_owner", cardOwner);
            user.put("card_bank", req.param("card_bank", ""));
            user.put("card_status", "2");
            return ok(new JSONObject());
        });

        // Turns waa_coin points of gift value into cash; the handler reads gift_cur and cash_cur.
        server.on("Platcash/exchangeGift", req -> {
            JSONObject user = owner(state, req, "puid");
            if (user == null) {
                return invalidLogin();
            }
            long points = longParam(req, "waa_coin");
            long value = user.optLong("gift_value");
            if (points <= 0) {
                return error("兑换数量不正确", "RESCODE_AMOUNT_ERR");
            }
            if (points > value) {
                return error("礼物价值不足", "RESCODE_BALANCE_LACK");
            }
            value -= points;
            long cash = user.optLong("cash") + points * GIFT_POINT_FEN;
            user.put("gift_value", value);
            user.put("cash", cash);
            addCash(state, user, "2", points * GIFT_POINT_FEN);
            return ok(new JSONObject()
                    .put("gift_cur", Long.toString(value))
                    .put("cash_cur", Long.toString(cash)));
        });

        // Records an unpaid order; coins come only with a payment, which the stand-in never sees.
        // PersonalRechargeOrderHandler reads transid and plat_order_id.
        server.on("platpay/sdkWaaCharge", req -> {
            JSONObject user = owner(state, req, "plat_uid");
            if (user == null) {
                return invalidLogin();
            }
            long amount = longParam(req, "charge_amount");
            if (amount <= 0) {
                return error("充值金额不正确", "RESCODE_AMOUNT_ERR");
            }
            if (longParam(req, "waa_coin") != amount * COINS_PER_YUAN) {
                return error("哇币数量不正确", "RESCODE_COIN_ERR");
            }
            JSONObject order = new JSONObject()
                    .put("plat_order_id", state.newId("o"))
                    .put("transid", state.newToken())
                    .put("plat_uid", user.getString("plat_uid"))
                    .put("charge_amount", amount)
                    .put("waa_coin", amount * COINS_PER_YUAN)
                    .put("status", "unpaid")
                    .put("create_date", now());
            state.table("orders").add(order);
            return ok(new JSONObject()
                    .put("transid", order.getString("transid"))
                    .put("plat_order_id", order.getString("plat_order_id")));
        });
    }

    /** The logged-in caller when the uid parameter names that same member, or null. */
    static JSONObject owner(State state, Request req, String uidParam) {
        JSONObject user = state.caller(req);
        String uid = req.param(uidParam);
        if (user == null || uid == null || !uid.equals(user.optString("plat_uid", null))) {
            return null;
        }
        return user;
    }

    static JSONObject invalidLogin() {
        return error("登录已失效，请重新登录", "RESCODE_JUTOKEN_INVALID_ERR");
    }

    /** A whole-number parameter, or 0 when it is missing or not a number. */
    static long longParam(Request req, String name) {
        try {
            return Long.parseLong(req.param(name, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Page n (from 0) of size rows; the size defaults to 20. */
    static List<JSONObject> page(List<JSONObject> rows, Request req, String pageParam, String sizeParam) {
        int size = req.intParam(sizeParam, 20);
        int from = Math.max(0, req.intParam(pageParam, 0)) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** A cash history row: type "1" live reward, "2" gift exchange, "3" withdrawal. */
    static void addCash(State state, JSONObject user, String type, long change) throws Exception {
        state.table("cash_history").add(new JSONObject()
                .put("puid", user.getString("plat_uid"))
                .put("create_date", now())
                .put("type", type)
                .put("change", Long.toString(change))
                .put("balance", Long.toString(user.optLong("cash"))));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
