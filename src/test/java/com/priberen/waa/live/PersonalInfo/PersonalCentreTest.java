package com.priberen.waa.live.PersonalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.Login.LoginActivity;
import com.priberen.waa.live.PersonalInfo.Picker.DatePicker;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.fragment.PersonalFragment;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.PreferenceStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The personal centre, the profile editors, the followed anchors and the notices, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    private StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.launch();
        // The app's singletons outlive a test's application in Robolectric's sandbox.
        for (Class<?> c : new Class<?>[]{PreferenceStore.class, UserSession.class, NoticeManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        AccountState account = AccountState.getInstance();
        account.reset();
        account.setAlias(null);
        account.setLanguage(null);
        account.setDeviceId(null);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Opens the activity that from started last, which must be of the given type. */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Logs in on the login screen with the seed's password, and waits for the profile to load. */
    private void logIn(String phone) throws Exception {
        final LoginActivity login = open(LoginActivity.class, null).get();
        ((EditText) login.findViewById(R.id.login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.login_user_pass)).setText("123456");
        click(login, R.id.login_login_button);
        waitFor("the login and the profile", () -> login.isFinishing() && AccountState.getInstance().getPhone() != null);
    }

    /** The personal centre tab, in a plain fragment host. */
    private ActivityController<FragmentActivity> openCentre() {
        ActivityController<FragmentActivity> host = open(FragmentActivity.class, null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commit();
        host.get().getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAndBirthdayChangedOnTheScreensReachTheServerAndShowInTheCentre() throws Exception {
        logIn("13800000004");
        JSONObject user = server.state().find("users", "juid", "u1004");
        ActivityController<FragmentActivity> centre = openCentre();
        assertEquals("老王", text(centre.get(), R.id.personal_nickname));

        click(centre.get(), R.id.personal_name);
        ActivityController<PersonalInfo> info = follow(centre.get(), PersonalInfo.class);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(Integer.toString(year - 1985), text(info.get(), R.id.personal_info_age));

        click(info.get(), R.id.personal_nickname);
        final InfoNickname nickname = follow(info.get(), InfoNickname.class).get();
        assertEquals("老王", text(nickname, R.id.info_nickname_edit));
        ((EditText) nickname.findViewById(R.id.info_nickname_edit)).setText("王老五");
        click(nickname, R.id.info_nickname_save);
        waitFor("the nickname saved", nickname::isFinishing);
        assertEquals("王老五", user.getString("nickname"));

        // The picker starts at the stored birthday; two months on, three days on, a year back.
        click(info.get(), R.id.personal_age);
        final InfoAge age = follow(info.get(), InfoAge.class).get();
        DatePicker picker = (DatePicker) age.findViewById(R.id.info_age_picker);
        assertEquals("1985-7-21", picker.getDate());
        picker.monthPicker.findViewById(R.id.increment).performClick();
        picker.monthPicker.findViewById(R.id.increment).performClick();
        for (int i = 0; i < 3; i++) {
            picker.dayPicker.findViewById(R.id.increment).performClick();
        }
        ((ViewGroup) picker.yearPicker).getChildAt(0).performClick();
        assertEquals("1984-9-24", picker.getDate());
        click(age, R.id.info_age_save);
        waitFor("the birthday saved", age::isFinishing);
        assertEquals("1984-9-24", user.getString("birthday"));

        // Back on the profile and on the centre, the new values show.
        info.pause().resume();
        assertEquals("王老五", text(info.get(), R.id.personal_info_nickname));
        assertEquals(Integer.toString(year - 1984), text(info.get(), R.id.personal_info_age));
        centre.pause().resume();
        assertEquals("王老五", text(centre.get(), R.id.personal_nickname));
    }

    @Test
    public void attentionListShowsTheFollowedAnchorsAndWhetherTheyAreLive() throws Exception {
        logIn("13800000004");
        // 老王 follows 小鹿 and 阿杰 in the seed; he follows 糖糖, whose room is off, as well.
        server.state().table("attentions").add(new JSONObject().put("juid", "u1004").put("anchor_id", "a1003"));
        final PersonalAttention attention = open(PersonalAttention.class, null).get();
        final PullToRefreshListView list = (PullToRefreshListView) attention.findViewById(R.id.attention_list);
        waitFor("the list", () -> list.getVisibility() == View.VISIBLE);
        ListAdapter adapter = attention.adapter;
        assertEquals(3, adapter.getCount());
        ListView rows = list.getRefreshableView();
        assertEquals("小鹿", rowText(rows, 1, R.id.belle_name));
        assertEquals("2", rowText(rows, 1, R.id.attention_num));
        assertEquals("正在直播", rowText(rows, 1, R.id.status_text));
        assertEquals("阿杰", rowText(rows, 2, R.id.belle_name));
        assertEquals("糖糖", rowText(rows, 3, R.id.belle_name));
        assertEquals("正在休息", rowText(rows, 3, R.id.status_text));
        assertEquals(View.GONE, attention.findViewById(R.id.attention_no_data).getVisibility());
    }

    @Test
    public void aBlankNicknameIsRefusedByTheServerAndKeptUnchanged() throws Exception {
        logIn("13800000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoNickname.class).putExtra("nickname", "老王");
        InfoNickname nickname = open(InfoNickname.class, intent).get();
        click(nickname, R.id.info_nickname_delete);
        assertEquals("", text(nickname, R.id.info_nickname_edit));
        ((EditText) nickname.findViewById(R.id.info_nickname_edit)).setText("   ");
        click(nickname, R.id.info_nickname_save);
        for (int i = 0; i < 100 && !"昵称不能为空".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        assertEquals("老王", AccountState.getInstance().getNickname());
        assertEquals("老王", server.state().find("users", "juid", "u1004").getString("nickname"));
    }

    @Test
    public void aGuestSeesTheLoginPromptAndIsSentToLogInFromTheRows() throws Exception {
        ActivityController<FragmentActivity> centre = openCentre();
        assertEquals(View.VISIBLE, centre.get().findViewById(R.id.no_login).getVisibility());
        assertEquals(View.INVISIBLE, centre.get().findViewById(R.id.order_login_layout).getVisibility());
        click(centre.get(), R.id.personal_attention);
        assertEquals(PersonalJumpToLogin.class.getName(), shadowOf(centre.get()).getNextStartedActivity().getComponent().getClassName());
        click(centre.get(), R.id.personal_name);
        assertEquals(LoginActivity.class.getName(), shadowOf(centre.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingAnUnreadNoticeMarksItReadOnTheServer() throws Exception {
        logIn("13800000004");
        waitFor("the notices", () -> NoticeManager.getInstance().getNotices().size() == 2);
        final PersonalSystemMessage messages = open(PersonalSystemMessage.class, null).get();
        ListView list = (ListView) messages.findViewById(R.id.personal_system_message);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ItemStatus).getVisibility());
        list.performItemClick(null, 1, 1);
        assertEquals("活动", text(messages, R.id.personal_system_message_details_title));
        final JSONObject user = server.state().find("users", "juid", "u1004");
        waitFor("the read mark", () -> user.optJSONArray("read_notices") != null);
        assertEquals("n2", user.getJSONArray("read_notices").getString(0));
        assertEquals(1, user.getJSONArray("read_notices").length());
    }
}
