package stubserver;

import static stubserver.StubServer.error;
import static stubserver.StubServer.ok;

import org.json.JSONObject;

import java.util.Random;

/**
 * The login screens' paths: mobile check, SMS code, register (binding the calling guest), hand
 * login and password change. Issued codes are kept in the "sms_codes" table (mobile_no, use_code,
 * code), where a test can read them; a code is used up by the request that accepts it.
 */
public class UserRoutes {

    /** SmsCodeRequest's use_code for a registration; 2 is a password reset. */
    static final String USE_REGISTER = "1";
    static final String USE_RESET = "2";

    public static void register(StubServer server) {
        State state = server.state();
        Random random = new Random();

        // RegisterCheckCallback and ResetCheckCodeCallback read count: "1" when the number is taken.
        server.on("platauth/checkMobileUsable", req -> {
            JSONObject user = state.find("users", "mobile_no", req.param("mobile_no"));
            return ok(new JSONObject().put("count", user == null ? "0" : "1"));
        });

        // An empty result: RegisterCodeCallback takes a missing result as not sent.
        server.on("platauth/getSmsCheckCode", req -> {
            String mobile = req.param("mobile_no");
            String use = req.param("use_code");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return error("手机号码格式错误", "RESCODE_MOBILE_ERR");
            }
            boolean taken = state.find("users", "mobile_no", mobile) != null;
            if (USE_REGISTER.equals(use) && taken) {
                return error("该手机号码已被注册", "RESCODE_MOBILE_USED");
            }
            if (USE_RESET.equals(use) && !taken) {
                return error("该用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            JSONObject row = null;
            for (JSONObject c : state.where("sms_codes", "mobile_no", mobile)) {
                if (c.getString("use_code").equals(use)) {
                    row = c;
                }
            }
            // A new row is added with its code, so a reader never sees it without one.
            String code = String.format("%06d", random.nextInt(1000000));
            if (row == null) {
                state.table("sms_codes").add(new JSONObject().put("mobile_no", mobile).put("use_code", use).put("code", code));
            } else {
                row.put("code", code);
            }
            return ok(new JSONObject());
        });

        // Binds the calling guest to the number, or makes a new member when the caller is none.
        server.on("platauth/bindRegist", req -> {
            String mobile = req.param("mobile_no");
            if (state.find("users", "mobile_no", mobile) != null) {
                return error("该手机号码已被注册", "RESCODE_MOBILE_USED");
            }
            if (!takeCode(state, mobile, USE_REGISTER, req.param("sms_code"))) {
                return error("短信验证码错误", "RESCODE_SMS_CODE_ERR");
            }
            JSONObject user = state.caller(req);
            if (user == null || !user.isNull("plat_uid")) {
                user = state.addUser(new JSONObject()
                        .put("device_id", req.param("device_id"))
                        .put("sex", "M").put("birthday", "").put("avatar_url", "")
                        .put("waa_coin", 0).put("waa_ticket", 0));
            }
            user.put("plat_uid", state.newId("p"));
            user.put("mobile_no", mobile);
            user.put("password", req.param("password"));
            user.put("nickname", "哇友" + mobile.substring(mobile.length() - 4));
            user.put("invitation_code", "INV" + user.getString("juid").substring(1));
            if (req.param("invitation") != null) {
                user.put("invited_by", req.param("invitation"));
            }
            return ok(StartRoutes.loginResult(user));
        });

        // The app sends the password already hashed; it is compared with the stored hash.
        server.on("platauth/handLogin", req -> {
            JSONObject user = state.find("users", "mobile_no", req.param("mobile_no"));
            if (user == null) {
                return error("该用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            if (!user.optString("password").equals(req.param("password"))) {
                return error("密码错误", "RESCODE_PASSWORD_ERR");
            }
            if (req.param("push_id") != null) {
                user.put("push_id", req.param("push_id"));
            }
            return ok(StartRoutes.loginResult(user));
        });

        server.on("platauth/changePlatPassword", req -> {
            String mobile = req.param("mobile_no");
            JSONObject user = state.find("users", "mobile_no", mobile);
            if (user == null) {
                return error("该用户不存在", "RESCODE_USER_NOT_FOUND");
            }
            if (!takeCode(state, mobile, USE_RESET, req.param("sms_code"))) {
                return error("短信验证码错误", "RESCODE_SMS_CODE_ERR");
            }
            user.put("password", req.param("password"));
            return ok(null);
        });
    }

    /** True when code is the one issued to the number for that use; the code is then used up. */
    static boolean takeCode(State state, String mobile, String use, String code) throws Exception {
        for (JSONObject c : state.where("sms_codes", "mobile_no", mobile)) {
            if (c.getString("use_code").equals(use) && c.getString("code").equals(code)) {
                state.table("sms_codes").remove(c);
                return true;
            }
        }
        return false;
    }
}
