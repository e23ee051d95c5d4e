/*
 * Drives the app's union screens under Robolectric against the server state held by the base test
 * case, and checks both what the screens show and what the server's tables hold afterwards. The
 * private helpers log in and open the union tab, then reach through the pull-to-refresh list's
 * header wrapper to the UnionAdapter. They bind rows afresh with getView, so button labels and
 * counts reflect the adapter's current data. Each test edits the tables (the "unions" rows, and
 * gu1's "applications" and "members" arrays) before or between steps. It then waits with waitFor
 * until the screens and the server agree, because replies arrive after the clicks that send them.
 */
package com.priberen.waa.live.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.ManageUnionActivity;
import com.priberen.waa.live.activity.MineUnionActivity;
import com.priberen.waa.live.fragment.UnionAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The union tab, a union's page and its management, on the stand-in's seeded unions. */
@RunWith(RobolectricTestRunner.class)
public class UnionTest extends AppTestCase {
    /** Logs in with a seeded phone number (password 123456), then opens the union tab. */
    private MainActivity openUnionTab(String phone, String puid) throws Exception {
        // Only the activity is kept, not its controller, so callers of this helper cannot pause or
        // resume the main activity; tests that need to do that open MainActivity themselves.
        MainActivity main = open(MainActivity.class, null).get();
        logInFrom(main, phone, puid);
        click(main, R.id.rb_union);
        final ListView list = unionList(main);
        // Two is the number of seeded unions. The adapter check comes first because unions(main)
        // would dereference a null adapter before the first reply sets one.
        waitFor("the unions", () -> list.getAdapter() != null && unions(main).getCount() == 2);
        return main;
    }

    private static ListView unionList(Activity main) {
        // The PullToRefreshListView is only the outer layout; adapters and rows must be read from
        // the ListView that getRefreshableView returns.
        return ((PullToRefreshListView) main.findViewById(R.id.union_content)).getRefreshableView();
    }

    private static UnionAdapter unions(Activity main) {
        // ListView wraps its adapter in a HeaderViewListAdapter when header or footer views are
        // present, and unwrapping it yields the UnionAdapter. If the list ever held its adapter
        // unwrapped, this cast would throw ClassCastException.
        return (UnionAdapter) ((HeaderViewListAdapter) unionList(main).getAdapter()).getWrappedAdapter();
    }

    /** The row of the named union, bound afresh. */
    private static View unionRow(Activity main, String name) {
        // unions(main) is called again on each pass, so the loop always reads the adapter the list
        // holds now.
        for (int i = 0; i < unions(main).getCount(); i++) {
            // A null convertView makes the adapter inflate and bind a new row, so the text checked
            // is what the adapter binds now, not what an older on-screen row shows.
            View row = unions(main).getView(i, null, unionList(main));
            if (name.equals(text(row, R.id.Union_Name))) {
                return row;
            }
        }
        // An AssertionError makes a missing union fail the test like a failed assert, instead of
        // handing null to a caller that would dereference it.
        throw new AssertionError("no union row " + name);
    }

    /**
     * The tests read this label as the user's standing with the union: 申请 when not a member, 取消
     * after applying, and 退出 as a member.
     */
    private static String button(Activity main, String union) {
        return ((Button) unionRow(main, union).findViewById(R.id.Union_Btn)).getText().toString();
    }

    /** The rank tab's union ranking, once its page is in. */
    private static ListView rankedUnions(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.rank_viewpager);
        // FragmentPagerAdapter tags each page it adds as android:switcher:<pager id>:<item id>;
        // with default item ids, 3 is the fourth page, the union ranking.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":3");
        // The fragment is absent until the pager creates that page. Returning null then, rather
        // than throwing, lets waitFor keep trying.
        return page == null ? null : ((PullToRefreshListView) page.getView().findViewById(R.id.rank_listview)).getRefreshableView();
    }

    /** The ranked union's row, bound afresh. */
    private static View rankedUnion(MainActivity main, int i) {
        ListView list = rankedUnions(main);
        // Assumes the ranking page exists and its adapter is wrapped; callers first wait for
        // rankedUnions to be non-null with two rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
    }

    private JSONArray gu1(String field) throws Exception {
        // Reads a named array from gu1's row in the server's unions table. Tests also put entries
        // into the returned array to seed applicants and members before the app loads them.
        return server.state().find("unions", "guild_id", "gu1").getJSONArray(field);
    }

    private static boolean hasMember(List list, String name) {
        for (Object row : list) {
            // Each element is cast to Map and matched on its MEMBER_NAME value; a row without that
            // key gives null, which never equals name.
            if (name.equals(((Map) row).get("MEMBER_NAME"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the whole apply path: the applicant gets the waiting message, and a second apply
     * from a page opened earlier is refused with error 3 and still leaves one application. The
     * owner's approval then empties the applications and raises the member count from 2 to 3.
     */
    @Test
    public void ownerApprovesAnApplicantWhoThenShowsAmongTheMembersAndASecondApplyIsRefused() throws Exception {
        // 老王 opens 星光公会's page, then applies from the union tab.
        final MainActivity main = openUnionTab("13800000004", "p1004");
        assertEquals("申请", button(main, "星光公会"));
        unionRow(main, "星光公会").performClick();
        // Takes the intent that the row click started; it is reused below to open the same page
        // after applying.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MineUnionActivity.class.getName(), page.getComponent().getClassName());
        // The button's click applies, while the row's click opened the page.
        unionRow(main, "星光公会").findViewById(R.id.Union_Btn).performClick();
        // Waits for both sides to agree: one application on the server, and the freshly bound row
        // reading 取消.
        waitFor("the application", () -> gu1("applications").length() == 1 && button(main, "星光公会").equals("取消"));
        assertEquals("p1004", gu1("applications").getString(0));
        assertEquals(main.getString(R.string.union_message_wappr),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.apply_dialog_message)).getText().toString());

        // The page opened before still offers to apply; applying again is refused.
        final MineUnionActivity stale = open(MineUnionActivity.class, page).get();
        final Button apply = (Button) stale.findViewById(R.id.union_message_apply_btn);
        assertEquals("申请入会", apply.getText().toString());
        waitFor("the members", () -> stale.findViewById(R.id.mine_union_member_list).isShown()
                && MineUnionActivity.getMemberList().size() == 2);
        assertEquals(View.INVISIBLE, stale.findViewById(R.id.mine_union_list_manage).getVisibility());
        // Clears earlier toasts so that the wait below sees only the refusal's toast.
        ShadowToast.reset();
        apply.performClick();
        // The wait also needs the button to be enabled again, so the application count is checked
        // only after the request's reply has been handled.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && apply.isEnabled());
        assertEquals(stale.getString(R.string.union_message_error_3), ShadowToast.getTextOfLatestToast());
        // Still one application: the refused request added nothing on the server.
        assertEquals(1, gu1("applications").length());

        // The owner, 小鹿, opens her union and its management from there.
        final MainActivity owner = openUnionTab("13800000001", "p1001");
        // The owner is a member of her own union, so her row offers 退出.
        assertEquals("退出", button(owner, "星光公会"));
        unionRow(owner, "星光公会").performClick();
        ActivityController<MineUnionActivity> mineController = open(MineUnionActivity.class,
                shadowOf(owner).getNextStartedActivity());
        final MineUnionActivity mine = mineController.get();
        // The member list is static, still holding the page opened before: this page shows its own.
        waitFor("her union's page", () -> mine.findViewById(R.id.mine_union_list_manage).getVisibility() == View.VISIBLE
                && mine.findViewById(R.id.mine_union_member_list).isShown()
                && MineUnionActivity.getMemberList().size() == 2);
        mine.findViewById(R.id.mine_union_list_manage).performClick();
        Intent manageIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(ManageUnionActivity.class.getName(), manageIntent.getComponent().getClassName());
        final ManageUnionActivity manage = open(ManageUnionActivity.class, manageIntent).get();
        final ListView applicants = (ListView) manage.findViewById(R.id.union_manage_applicant_list);
        final ListView members = (ListView) manage.findViewById(R.id.union_manage_member_list);
        // Both lists are in before the approval, whose member reload would otherwise be joined by
        // the first load's reply.
        waitFor("the applicants and members", () -> applicants.getAdapter().getCount() == 1
                && members.getAdapter().getCount() == 2);
        View applicant = applicants.getAdapter().getView(0, null, applicants);
        assertEquals("老王", text(applicant, R.id.applicant_name));

        applicant.findViewById(R.id.applicant_agree).performClick();
        // The approval is done once the applicant list is empty and the member list holds 3: the
        // two seeded members plus 老王.
        waitFor("the approval", () -> applicants.getAdapter().getCount() == 0 && members.getAdapter().getCount() == 3);
        assertEquals(0, gu1("applications").length());
        assertEquals("3", text(manage, R.id.Union_Manage_Member));

        // Back on her union's page, 老王 is among the members.
        mineController.pause().resume();
        waitFor("the members", () -> hasMember(MineUnionActivity.getMemberList(), "老王"));
        assertEquals(3, MineUnionActivity.getMemberList().size());
    }

    /**
     * A member's quit goes through a confirmation dialog and leaves gu1 with one member. The owner
     * passes the same dialog, but the app shows quit error 3 and nothing changes.
     */
    @Test
    public void aMemberQuitsAndTheCountDropsButTheOwnerMayNotQuit() throws Exception {
        final MainActivity member = openUnionTab("13800000003", "p1003");
        assertEquals("退出", button(member, "星光公会"));
        unionRow(member, "星光公会").findViewById(R.id.Union_Btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // Nothing is sent until dialog_ensure is clicked; the quit button only opens the
        // confirmation.
        confirm.findViewById(R.id.dialog_ensure).performClick();
        // The member count drops from 2 to 1, and the button returns to 申请.
        waitFor("the quit", () -> gu1("members").length() == 1 && button(member, "星光公会").equals("申请"));
        assertEquals("1", text(unionRow(member, "星光公会"), R.id.Union_Member));

        final MainActivity owner = openUnionTab("13800000001", "p1001");
        ShadowToast.reset();
        unionRow(owner, "星光公会").findViewById(R.id.Union_Btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ensure).performClick();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals(owner.getString(R.string.union_quit_message_error_3), ShadowToast.getTextOfLatestToast());
        assertEquals("退出", button(owner, "星光公会"));
        // Still one member: the owner's refused quit removed nobody.
        assertTrue(gu1("members").length() == 1);
    }

    /**
     * Both refuse clicks go out before either reply is handled, so each reply's list update must
     * keep the other's removal. The server must also see two approve requests.
     */
    @Test
    public void applicantsTurnedDownOneAfterTheOtherBothLeaveTheList() throws Exception {
        // 老王 and 阿杰 have applied to 星光公会; its owner, 小鹿, turns both down before either reply is in.
        gu1("applications").put("p1004").put("p1002");
        openUnionTab("13800000001", "p1001");
        // The manage page is opened with a null intent, after the owner's union tab has loaded.
        // The test depends on that load, not on intent extras, to set which union is managed.
        final ManageUnionActivity manage = open(ManageUnionActivity.class, null).get();
        final ListView applicants = (ListView) manage.findViewById(R.id.union_manage_applicant_list);
        waitFor("the applicants", () -> applicants.getAdapter().getCount() == 2);
        // Both rows are bound before either click, so the second click lands on a row bound while
        // both applicants were still listed.
        View first = applicants.getAdapter().getView(0, null, applicants);
        View second = applicants.getAdapter().getView(1, null, applicants);
        assertEquals("老王", text(first, R.id.applicant_name));
        assertEquals("阿杰", text(second, R.id.applicant_name));
        first.findViewById(R.id.applicant_refuse).performClick();
        second.findViewById(R.id.applicant_refuse).performClick();
        // Refusals go to the Platguild/approve endpoint as well; two requests there show that both
        // were sent.
        waitFor("both refusals", () -> received("Platguild/approve").size() == 2
                && gu1("applications").length() == 0 && applicants.getAdapter().getCount() == 0);
    }

    /**
     * A failing union list is requested once for each trigger: the tab switch, the resume, then
     * each pull. That gives four getGuilds requests in all.
     */
    @Test
    public void aFailingUnionListIsAskedForOnceAndLoadsOnResumeOrTheNextPull() throws Exception {
        // A union row the stand-in can't list makes its list request fail.
        final JSONObject broken = new JSONObject().put("guild_id", "gu9");
        final List<JSONObject> unions = server.state().table("unions");
        unions.add(broken);
        // The controller is kept so the activity can be paused and resumed. There is no login, and
        // openUnionTab is not used, because that helper waits for a list that fails here.
        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        final MainActivity main = controller.get();
        ShadowToast.reset();
        click(main, R.id.rb_union);
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        // Exactly one request: the failure does not retry on its own.
        assertEquals(1, received("Platguild/getGuilds").size());

        // Once the stand-in lists them again, the tab loads them when it resumes.
        unions.remove(broken);
        // The resume asks for the list again; with the broken row gone, the two unions load.
        controller.pause().resume();
        waitFor("the unions", () -> unionList(main).getAdapter() != null && unions(main).getCount() == 2);

        // A pull that fails ends, and the next pull loads the list.
        unions.add(broken);
        ShadowToast.reset();
        final PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.union_content);
        // setRefreshing runs the list's refresh listener directly, so this sends the third
        // getGuilds request, which fails.
        pull.setRefreshing();
        waitFor("the pull's error", () -> ShadowToast.getLatestToast() != null);
        unions.remove(broken);
        // A second setRefreshing is ignored while a refresh is still marked running; it takes
        // effect here only because the failed pull ended its refresh.
        pull.setRefreshing();
        waitFor("the next pull", () -> received("Platguild/getGuilds").size() == 4 && unions(main).getCount() == 2);
    }

    /**
     * Clicking a ranked union fetches the union list and opens that union's page only when the
     * list holds it. An empty list, a failing list or a list lacking the union opens nothing.
     */
    @Test
    public void aRankedUnionOpensItsOwnPageAndNoneWhileTheUnionListFailsOrLacksIt() throws Exception {
        final MainActivity main = open(MainActivity.class, null).get();
        // Logs in without visiting the union tab, so no union list is held when the ranking is
        // first clicked.
        logInFrom(main, "13800000001", "p1001");
        click(main, R.id.rb_ranklist);
        click(main, R.id.rank_gonghui_btn);
        waitFor("the union ranking", () -> rankedUnions(main) != null && rankedUnions(main).getAdapter() != null
                && ((HeaderViewListAdapter) rankedUnions(main).getAdapter()).getWrappedAdapter().getCount() == 2);
        assertEquals("夜猫子", text(rankedUnion(main, 0), R.id.gonghui_name));
        assertEquals("星光公会", text(rankedUnion(main, 1), R.id.gonghui_name));
        final List<JSONObject> unions = server.state().table("unions");
        // Keeps the first seeded row, gu1, to put back after the table is emptied.
        JSONObject gu1 = unions.get(0);

        // The union list comes back empty, then fails: no page opens, and each is asked for once.
        unions.clear();
        rankedUnion(main, 1).performClick();
        // An empty list shows no error, so the wait is on the request count instead.
        waitFor("the empty list's request", () -> received("Platguild/getGuilds").size() == 1);
        JSONObject broken = new JSONObject().put("guild_id", "gu9");
        unions.add(broken);
        ShadowToast.reset();
        rankedUnion(main, 1).performClick();
        waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());
        // Each click sent its own request, so there are two so far.
        assertEquals(2, received("Platguild/getGuilds").size());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 夜猫子 is no longer listed: it opens no page, not another union's.
        unions.remove(broken);
        // Now only gu1 is listed, and 夜猫子, ranked first, is absent from the list.
        unions.add(gu1);
        rankedUnion(main, 0).performClick();
        // UnionInfo's union id becoming gu1 shows that the list reply was handled. The 夜猫子 click
        // must still open nothing, and in particular not gu1's page.
        waitFor("the list", () -> "gu1".equals(UnionInfo.getInstance().getUnionId()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // 星光公会 opens its own page from the list now held.
        rankedUnion(main, 1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MineUnionActivity.class.getName(), page.getComponent().getClassName());
        // The ID extra carries the union's guild_id.
        assertEquals("gu1", page.getStringExtra("ID"));
        // Only one activity was started, so the 夜猫子 click left nothing queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Members come ten to a page: a pull loads the second page, after which pulling is DISABLED. A
     * resume reloads from page one and brings back PULL_FROM_END.
     */
    @Test
    public void membersPulledInLoadAgainFromTheFirstPageOnResume() throws Exception {
        // 星光公会 has twelve members: ten on the first page, two on the second.
        for (int i = 0; i < 10; i++) {
            // Adds p2000 to p2009 at position 0; together with the two seeded members, that makes
            // twelve.
            gu1("members").put(new JSONObject().put("puid", "p200" + i).put("position", 0));
        }
        final MainActivity main = openUnionTab("13800000001", "p1001");
        unionRow(main, "星光公会").performClick();
        ActivityController<MineUnionActivity> controller = open(MineUnionActivity.class,
                shadowOf(main).getNextStartedActivity());
        final MineUnionActivity page = controller.get();
        final PullToRefreshListView members = (PullToRefreshListView) page.findViewById(R.id.mine_union_member);
        waitFor("the first page", () -> page.findViewById(R.id.mine_union_member_list).isShown()
                && MineUnionActivity.getMemberList().size() == 10);
        // setRefreshing runs the member list's refresh listener, which fetches the second page.
        members.setRefreshing();
        waitFor("the second page", () -> MineUnionActivity.getMemberList().size() == 12);
        assertEquals(PullToRefreshBase.Mode.DISABLED, members.getMode());

        // Back on the page, the first page loads again, and the second may be pulled in again.
        controller.pause().resume();
        // The list goes back from 12 to 10, which shows that the resume reloads page one rather
        // than adding to the members already held.
        waitFor("the first page again", () -> MineUnionActivity.getMemberList().size() == 10);
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, members.getMode());
        members.setRefreshing();
        waitFor("the second page again", () -> MineUnionActivity.getMemberList().size() == 12);
    }
}
