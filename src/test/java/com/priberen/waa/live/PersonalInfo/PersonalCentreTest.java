/*
 * Drives the personal centre screens under Robolectric against the base case's test server, and
 * checks both what the screens show and what the server stored. Tests log in, set a session
 * directly or stay a guest, then tap views and follow the activities those taps start. Screens are
 * paused and resumed so that they show data changed on other screens, and server rows are read
 * through server.state().
 */
package com.priberen.waa.live.PersonalInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.Login.LoginActivity;
import com.priberen.waa.live.PersonalInfo.Picker.DatePicker;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.fragment.PersonalFragment;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.LoginNavigator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

/** The personal centre, the profile editors, the followed anchors and the notices, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends AppTestCase {
    /** Logs in on the login screen with the seed's password, and waits for the profile to load. */
    private void logIn(String phone) throws Exception {
        // Login counts as finished only once AccountState holds a birthday, which comes with the
        // profile fetched after login. The age and picker checks below read that birthday, so
        // returning any earlier would race them.
        logIn(phone, "the profile", () -> AccountState.getInstance().getBirthday() != null);
    }

    /** The personal centre tab, in a plain fragment host. */
    private ActivityController<FragmentActivity> openCentre() {
        ActivityController<FragmentActivity> host = open(FragmentActivity.class, null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalFragment()).commit();
        // Commits otherwise run on a later main-loop pass. Running them now means the fragment's
        // views exist when the caller looks them up right after this returns.
        host.get().getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    /**
     * Builds the row at position afresh, with no view to recycle, and reads the text at id, so a
     * row can be checked whether or not the list has laid it out.
     */
    private static String rowText(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    @Test
    public void nicknameAndBirthdayChangedOnTheScreensReachTheServerAndShowInTheCentre() throws Exception {
        logIn("13800000004");
        // The row object is held and read again after each save, so the test relies on the server
        // updating this same object rather than replacing it.
        JSONObject user = server.state().find("users", "juid", "u1004");
        ActivityController<FragmentActivity> centre = openCentre();
        assertEquals("老王", text(centre.get(), R.id.personal_nickname));

        click(centre.get(), R.id.personal_name);
        ActivityController<PersonalInfo> info = follow(centre.get(), PersonalInfo.class);
        // The expected age is the current calendar year minus 1985, the seeded birth year, so the
        // check holds in any year; the birthday's month and day play no part.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(Integer.toString(year - 1985), text(info.get(), R.id.personal_info_age));

        click(info.get(), R.id.personal_nickname);
        final InfoNickname nickname = follow(info.get(), InfoNickname.class).get();
        assertEquals("老王", text(nickname, R.id.info_nickname_edit));
        type(nickname, R.id.info_nickname_edit, "王老五");
        click(nickname, R.id.info_nickname_save);
        // The test takes the nickname screen finishing itself as the sign that the save went
        // through.
        waitFor("the nickname saved", nickname::isFinishing);
        assertEquals("王老五", user.getString("nickname"));

        // The picker starts at the stored birthday; two months on, three days on, a year back.
        click(info.get(), R.id.personal_age);
        final InfoAge age = follow(info.get(), InfoAge.class).get();
        DatePicker picker = (DatePicker) age.findViewById(R.id.info_age_picker);
        // Trace of the steps below: two month steps take 7 to 9, three day steps take 21 to 24,
        // and the year picker's first child takes 1985 back to 1984, giving 1984-9-24.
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
        // The screen's own adapter counts only the followed anchors: the two seeded follows plus
        // the one added above.
        ListAdapter adapter = attention.adapter;
        assertEquals(3, adapter.getCount());
        ListView rows = list.getRefreshableView();
        // The ListView's adapter has one row ahead of the anchors at position 0, so the three
        // anchors sit at positions 1 to 3.
        assertEquals("小鹿", rowText(rows, 1, R.id.belle_name));
        assertEquals("2", rowText(rows, 1, R.id.attention_num));
        assertEquals("正在直播", rowText(rows, 1, R.id.status_text));
        assertEquals("阿杰", rowText(rows, 2, R.id.belle_name));
        assertEquals("糖糖", rowText(rows, 3, R.id.belle_name));
        assertEquals("正在休息", rowText(rows, 3, R.id.status_text));
        assertEquals(View.GONE, attention.findViewById(R.id.attention_no_data).getVisibility());
    }

    @Test
    public void aPullUpPastTheLastFollowedAnchorKeepsTheRowsAndEndsThePaging() throws Exception {
        logIn("13800000004");
        // 老王 follows 2 anchors in the seed; 18 more make a full first page of 20.
        for (int i = 0; i < 18; i++) {
            // The ids run from a900 to a9017. Only the follow rows matter here: 2 + 18 = 20 rows
            // for u1004, exactly one full page.
            server.state().table("attentions").add(new JSONObject().put("juid", "u1004").put("anchor_id", "a90" + i));
        }
        final PersonalAttention attention = open(PersonalAttention.class, null).get();
        final PullToRefreshListView list = (PullToRefreshListView) attention.findViewById(R.id.attention_list);
        waitFor("the first page", () -> list.getVisibility() == View.VISIBLE);
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        // The stand-in widget has no dragging: its pull-up listener is called as a drag would.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(list)).onPullUpToRefresh(list);
        // The second page is empty: the rows stay and only the pull from the top is left.
        waitFor("the second page", () -> list.getMode() == PullToRefreshBase.Mode.PULL_FROM_START);
        assertEquals(20, attention.adapter.getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void thePhotoPopupTakesAPhotoWithTheCameraOrPicksOneFromTheGallery() throws Exception {
        // Only the intents the popup starts are checked, so the session is set from fixed ids and
        // no profile has to load.
        loggedInAs("u1004", "tok1004", "p1004");
        PersonalInfo info = open(PersonalInfo.class, null).get();
        click(info, R.id.personal_photo);
        UploadPhotoPopup.current.getContentView().findViewById(R.id.btn_take_photo).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only the gallery's intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info).getNextStartedActivity().getAction());
        click(info, R.id.personal_photo);
        UploadPhotoPopup.current.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(info).getNextStartedActivity().getAction());
    }

    @Test
    public void aBlankNicknameIsRefusedByTheServerAndKeptUnchanged() throws Exception {
        logIn("13800000004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoNickname.class).putExtra("nickname", "老王");
        InfoNickname nickname = open(InfoNickname.class, intent).get();
        click(nickname, R.id.info_nickname_delete);
        assertEquals("", text(nickname, R.id.info_nickname_edit));
        // The field now holds spaces only, so it isn't empty, and the refusal checked below is the
        // server's answer.
        type(nickname, R.id.info_nickname_edit, "   ");
        click(nickname, R.id.info_nickname_save);
        // The refusal arrives as a toast; the wait ends once that text is the latest toast.
        waitFor("the refusal", () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        assertEquals("老王", AccountState.getInstance().getNickname());
        assertEquals("老王", server.state().find("users", "juid", "u1004").getString("nickname"));
    }

    @Test
    public void aGuestSeesTheLoginPromptAndIsSentToLogInFromTheRows() throws Exception {
        ActivityController<FragmentActivity> centre = openCentre();
        // Idling the main looper runs what is queued on it, so the centre's posted updates are
        // done before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        View prompt = centre.get().findViewById(R.id.no_login);
        // isShown together with a non-zero width shows the prompt is really on screen, not just
        // marked visible inside a hidden parent.
        assertTrue(prompt.isShown() && prompt.getWidth() > 0);
        assertEquals(View.INVISIBLE, centre.get().findViewById(R.id.order_login_layout).getVisibility());
        // The two rows send a guest to different places: the followed anchors row goes through
        // PersonalJumpToLogin, the name row straight to LoginActivity.
        click(centre.get(), R.id.personal_attention);
        assertEquals(PersonalJumpToLogin.class.getName(), shadowOf(centre.get()).getNextStartedActivity().getComponent().getClassName());
        click(centre.get(), R.id.personal_name);
        assertEquals(LoginActivity.class.getName(), shadowOf(centre.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberLoggedInByHandLogsOutAndTheCentreShowsTheGuest() throws Exception {
        // The start's quick login makes the guest; the member then logs in by phone and password.
        ActivityController<FragmentActivity> centre = openCentre();
        LoginNavigator.quickLogin(centre.get(), null);
        waitFor("the guest", () -> AccountState.getInstance().getJuid() != null);
        // Kept so the test can check that logging out returns to this guest rather than to no
        // user.
        String guest = AccountState.getInstance().getJuid();
        logIn("13800000004");
        // Resuming makes the centre pick up the member, so the name row opens PersonalInfo instead
        // of the login screen.
        centre.pause().resume();
        click(centre.get(), R.id.personal_name);
        final PersonalInfo info = follow(centre.get(), PersonalInfo.class).get();
        click(info, R.id.personal_quit);
        waitFor("the logout", info::isFinishing);
        assertEquals(guest, UserSession.getInstance().getCurrentUserId());
        centre.pause().resume();
        assertEquals(View.VISIBLE, centre.get().findViewById(R.id.no_login).getVisibility());
        assertEquals(View.INVISIBLE, centre.get().findViewById(R.id.order_login_layout).getVisibility());
    }

    @Test
    public void openingAnUnreadNoticeMarksItReadOnTheServer() throws Exception {
        logIn("13800000004");
        waitFor("the notices", () -> NoticeManager.getInstance().getNotices().size() == 2);
        final PersonalSystemMessage messages = open(PersonalSystemMessage.class, null).get();
        ListView list = (ListView) messages.findViewById(R.id.personal_system_message);
        // Position 1 is notice n2, as the read list below shows; its status view shows before it
        // is opened.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ItemStatus).getVisibility());
        list.performItemClick(null, 1, 1);
        assertEquals("活动", text(messages, R.id.personal_system_message_details_title));
        final JSONObject user = server.state().find("users", "juid", "u1004");
        // The read mark is sent in the background; the wait ends once the server's row has a
        // read_notices array.
        waitFor("the read mark", () -> user.optJSONArray("read_notices") != null);
        assertEquals("n2", user.getJSONArray("read_notices").getString(0));
        // Only the opened notice is marked; the other one stays unread.
        assertEquals(1, user.getJSONArray("read_notices").length());
    }
}
