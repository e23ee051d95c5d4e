/*
 * Drives the login, registration and password-reset screens under Robolectric against the
 * StubServer that AppTestCase launches before each test, and checks both what the screens show and
 * the rows the server stores. SMS codes are not read from the screen: issuedCode polls the
 * server's sms_codes table and the test types the code back in. Activities here are built with
 * Robolectric.buildActivity rather than open(), so teardown never destroys them, and a test that
 * builds MainActivity destroys it itself. Each test starts logged out, so every account it uses is
 * either registered during the test or already in the server's data.
 */
package com.priberen.waa.live.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.PersonalInfo.PersonalJumpToLogin;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.session.UserSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, reset the password, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestCase {
    /**
     * Not added to the opened list, so stopApp leaves this activity alone. The tests judge the
     * outcome by isFinishing, not by teardown.
     */
    private LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Opens RegisterActivity from the login screen's link, as a user does. */
    private RegisterActivity openRegister(LoginActivity login) {
        // click idles the main looper, so the startActivity call made by the link's handler is
        // already recorded when the next line reads it.
        click(login, R.id.login_register);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so any extras the login screen put on it
        // reach RegisterActivity as they would on a device.
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Use "1" is the registration code and "2" the reset code. The loop scans every matching row
     * without breaking, so if several codes exist for the number, the last one in table order
     * wins. The one-element array lets the lambda hand the code back.
     */
    private String issuedCode(final String phone, final String use) throws Exception {
        final String[] code = new String[1];
        waitFor("an SMS code for " + phone, () -> {
            for (JSONObject row : server.state().where("sms_codes", "mobile_no", phone)) {
                if (row.getString("use_code").equals(use)) {
                    code[0] = row.getString("code");
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** The screens open without 删除 beside their empty fields. */
    private static void assertNoDeleteShown(Activity screen, int... ids) {
        // isShown is false when the view or any ancestor is not visible, so this checks what the
        // user actually sees.
        for (int id : ids) {
            assertFalse(screen.findViewById(id).isShown());
        }
    }

    @Test
    public void registerANewNumberThenLogInWithThatPasswordGivesTheNickname() throws Exception {
        final String phone = "13912345678";
        LoginActivity login = openLogin();
        assertNoDeleteShown(login, R.id.login_phone_delete, R.id.login_pass_delete);
        final RegisterActivity register = openRegister(login);
        assertNoDeleteShown(register, R.id.register_phone_delete, R.id.register_check_delete,
                R.id.register_pass_delete, R.id.register_invitation_delete);
        // A field that holds text shows its 删除; emptied, it hides it again.
        type(register, R.id.register_user_name, phone);
        // Typing fires the field's text watcher at once, so no looper idle is needed before
        // checking the delete button.
        assertTrue(register.findViewById(R.id.register_phone_delete).isShown());
        type(register, R.id.register_user_name, "");
        assertNoDeleteShown(register, R.id.register_phone_delete);
        type(register, R.id.register_user_name, phone);
        click(register, R.id.send_check_num);
        // The send button answers asynchronously; the code exists only once the server has stored
        // it, which issuedCode waits for.
        String code = issuedCode(phone, "1");
        // The code is sent: the button counts down instead of offering another.
        waitFor("the countdown", () -> !register.findViewById(R.id.send_check_num).isEnabled());
        // showedToast searches every toast shown so far, not only the latest, so an earlier
        // failure toast would still be caught here.
        assertFalse(ShadowToast.showedToast("手机验证码发送失败，请稍后重试"));

        type(register, R.id.register_verification_code, code);
        type(register, R.id.register_user_pass, "abc123");
        click(register, R.id.register_register_button);
        final JSONObject[] user = new JSONObject[1];
        // user[0] is refreshed on each poll but only finishing ends the wait, so it holds the row
        // as last read once the screen has closed.
        waitFor("the registration and its login", () -> {
            user[0] = server.state().find("users", "mobile_no", phone);
            return register.isFinishing();
        });
        assertEquals(user[0].getString("nickname"), AccountState.getInstance().getNickname());
        // Registration also closes the login screen that opened it, not only itself.
        assertTrue(login.isFinishing());

        // Log out, then in again by hand with the registered password.
        loggedOut();
        final LoginActivity again = openLogin();
        logIn(again, phone, "abc123");
        waitFor("the login", again::isFinishing);
        assertEquals(user[0].getString("nickname"), AccountState.getInstance().getNickname());
        assertTrue(AccountState.getInstance().isLinked());
        assertEquals(user[0].getString("juid"), UserSession.getInstance().getCurrentUserId());

        // The personal centre shows it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The personal centre reads the nickname from AccountState, which the login above filled.
        click(main, R.id.rb_personcenter);
        assertEquals(user[0].getString("nickname"), text(main, R.id.personal_nickname));
        // Destroying stops the home page's banner timer.
        controller.pause().stop().destroy();
    }

    @Test
    public void aGuestIsSentThroughThePromptToLogin() throws Exception {
        // A guest: startApp left AccountState empty and no login happens in this test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // "My union" needs a user.
        click(main, R.id.mine_union_btn);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalJumpToLogin.class.getName(), intent.getComponent().getClassName());
        PersonalJumpToLogin prompt = Robolectric.buildActivity(PersonalJumpToLogin.class, intent).setup().get();
        click(prompt, R.id.personal_jump_login);
        intent = shadowOf(prompt).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The prompt finishes itself after launching the login screen, so Back does not return to
        // it.
        assertTrue(prompt.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndLogsNobodyIn() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "wrong123");
        // The password check is on the server, so the test waits for the reply's toast;
        // 13800000001 exists, so only the password is wrong.
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AccountState.getInstance().getNickname());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyNumberIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        logIn(login, "", "abc123");
        // Asserted right after the click, with no waiting: the empty-number check runs on the main
        // thread before any request.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = openRegister(login);
        click(register, R.id.send_check_num);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The sleep gives a background request time to reach the server before the received list
        // is checked as empty.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("sent " + server.received, server.received.isEmpty());
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenNumber() throws Exception {
        LoginActivity login = openLogin();
        RegisterActivity register = openRegister(login);
        // A taken number gets no code.
        type(register, R.id.register_user_name, "13800000002");
        click(register, R.id.send_check_num);
        waitFor("the check", () -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号码已被注册，请直接登录", ShadowToast.getTextOfLatestToast());
        // No sms_codes row means the taken-number check runs before any code is issued.
        assertTrue(server.state().where("sms_codes", "mobile_no", "13800000002").isEmpty());

        final String phone = "13700001111";
        type(register, R.id.register_user_name, phone);
        click(register, R.id.send_check_num);
        String code = issuedCode(phone, "1");
        // Chooses a value that cannot match: a code of 000000 gives 111111, and any other code
        // gives 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(register, R.id.register_verification_code, wrong);
        type(register, R.id.register_user_pass, "abc123");
        // Clears the earlier toast so the waitFor below stops only on this click's reply.
        ShadowToast.reset();
        click(register, R.id.register_register_button);
        waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code creates no user row and logs no one in.
        assertNull(server.state().find("users", "mobile_no", phone));
        assertNull(AccountState.getInstance().getNickname());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        final String phone = "13800000003";
        final ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertNoDeleteShown(reset, R.id.reset_phone_delete, R.id.reset_check_delete, R.id.reset_pass_delete);
        type(reset, R.id.reset_user_name, phone);
        click(reset, R.id.reset_send_check_num);
        // Use "2" marks the code as issued for a reset, not a registration.
        String code = issuedCode(phone, "2");
        type(reset, R.id.reset_verification_code, code);
        type(reset, R.id.reset_user_pass, "newpass1");
        click(reset, R.id.reset_reset_button);
        waitFor("the reset", reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = openLogin();
        // Without the reset, the 修改成功 toast would already satisfy the wait below.
        ShadowToast.reset();
        // The seed password of this user was 123456.
        logIn(login, phone, "123456");
        waitFor("the old password's answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        final LoginActivity again = openLogin();
        logIn(again, phone, "newpass1");
        waitFor("the login", again::isFinishing);
        // 糖糖 is the nickname the server holds for 13800000003, so this shows the new password
        // logged into the same account.
        assertEquals("糖糖", AccountState.getInstance().getNickname());
    }
}
