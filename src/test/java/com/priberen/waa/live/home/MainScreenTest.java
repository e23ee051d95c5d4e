package com.priberen.waa.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.PersonalInfo.PersonalSystemMessage;
import com.priberen.waa.live.PersonalInfo.PersonalSystemSetting;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.TagInfo;
import com.priberen.waa.live.activity.LiveRoomListActivity;
import com.priberen.waa.live.activity.LiveSettingActivity;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.util.HomeRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import stubserver.Request;

/** The main screen's tabs, the home page and a category's paged room grid, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestCase {
    // Destroying the main screen after the test stops the banner's scroll timer.
    private MainActivity openMain() {
        return open(MainActivity.class, null).get();
    }

    private LiveRoomListActivity openRoomList(Intent intent) {
        return open(LiveRoomListActivity.class, intent).get();
    }

    private static ViewGroup sections(MainActivity main) {
        return (ViewGroup) main.findViewById(R.id.homepage_category_layout);
    }

    private static String sectionName(MainActivity main, int i) {
        return text(sections(main).getChildAt(i), R.id.homepage_category_name);
    }

    /** The view of the room list's current page. */
    private static View currentPage(LiveRoomListActivity list) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.live_room_list_pager);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // tag finds the fragment at the current item. The lookup is null until the adapter has
        // added that page.
        Fragment page = list.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        // This returns null while the page has no fragment or view yet, so callers polling in
        // waitFor keep waiting instead of throwing.
        return page == null ? null : page.getView();
    }

    /** The grid of the room list's current page. */
    private static PullToRefreshGridView currentGrid(LiveRoomListActivity list) {
        View page = currentPage(list);
        return page == null ? null : (PullToRefreshGridView) page.findViewById(R.id.order_form_grid);
    }

    private static int shown(PullToRefreshGridView grid) {
        // A missing grid counts as zero rooms, so a wait on a count keeps polling while the page
        // is still being built.
        if (grid == null) {
            return 0;
        }
        GridView view = grid.getRefreshableView();
        // A grid without an adapter counts as empty.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** The pull-to-refresh stand-in starts refreshes from the top; a pull from the bottom goes to the listener. */
    private static void pullUp(PullToRefreshBase<?> view) throws Exception {
        // This reads the private field by name, so a rename inside the library breaks it. The cast
        // fails if the page set a one-way OnRefreshListener instead of OnRefreshListener2.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(view)).onPullUpToRefresh(view);
    }

    private int pagesAsked(String category, int page) {
        int n = 0;
        for (Request req : received("Plattvapp/getLiveRoomList")) {
            // Both params must match exactly as strings, with the page in decimal: page 1 matches
            // only "1".
            if (category.equals(req.param("category")) && String.valueOf(page).equals(req.param("page"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void categoryGridShowsSeededRoomsPullLoadsNextPageTabsSwapFragmentsAndLiveOpensItsSetting() throws Exception {
        final MainActivity main = openMain();
        // Live rooms by category: 游戏 and 娱乐 have live rooms, 户外 none.
        waitFor("the home page's categories", () -> sections(main).getChildCount() == 2 && sectionName(main, 1).equals("娱乐"));
        assertEquals("游戏", sectionName(main, 0));
        View entertainment = sections(main).getChildAt(1);
        assertEquals("娱乐房间01", text(entertainment, R.id.live_title_text));

        // "more" opens the category's room list at that category.
        entertainment.findViewById(R.id.homepage_category_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomListActivity.class.getName(), next.getComponent().getClassName());
        final LiveRoomListActivity list = openRoomList(next);
        // Item 1 is the same index that 娱乐 holds among the home sections.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.live_room_list_pager)).getCurrentItem());
        // The first page holds 20 rooms. The paging checks below treat 20 as a full page.
        waitFor("the first page", () -> shown(currentGrid(list)) == 20);
        GridView grid = currentGrid(list).getRefreshableView();
        assertEquals("娱乐房间01", text(grid.getAdapter().getView(0, null, grid), R.id.live_title_text));
        // The rooms are on screen, and a tap on one opens it.
        assertTrue(grid.isShown() && grid.getHeight() > 0);
        tap(list, grid.getChildAt(0));
        waitFor("the room", () -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(VideoDetailScreenActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A full page leaves the pull from the bottom on; it asks for page 1, the last two rooms.
        assertEquals(PullToRefreshBase.Mode.BOTH, currentGrid(list).getMode());
        pullUp(currentGrid(list));
        // 20 from page 0 plus the 2 left on page 1 makes 22.
        waitFor("the second page", () -> shown(currentGrid(list)) == 22);
        // Exactly one request for page 1, so the pull did not ask twice.
        assertEquals(1, pagesAsked("c2", 1));
        // Index 21 is the last of the 22 rooms, the last room of page 1.
        assertEquals("阿杰唱歌", text(grid.getAdapter().getView(21, null, grid), R.id.live_title_text));
        // A short page was the last: only the pull from the top is left.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, currentGrid(list).getMode());

        // The rank tab swaps the home fragment for the rank fragment, and its title.
        click(main, R.id.rb_ranklist);
        // The tab fragments are read from MainActivity's private fields by name. Renaming those
        // fields breaks the lookup.
        Fragment home = fragment(main, "homeFragment");
        Fragment rank = fragment(main, "rankFragment");
        assertTrue(home.isHidden());
        assertTrue(rank.isAdded());
        assertFalse(rank.isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_rank).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.title_homepage).getVisibility());
        // Back from another tab returns to the home tab.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // Fragment transactions are committed later on the main looper. Without idling, the hidden
        // states would still be the old ones.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(rank.isHidden());
        // Back on the home tab asks first, with the dialog's own button texts; 取消 closes it.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        assertEquals("退出", ((TextView) quit.findViewById(R.id.quit_dialog_ok)).getText().toString());
        assertEquals("取消", ((TextView) quit.findViewById(R.id.quit_dialog_cancel)).getText().toString());
        quit.findViewById(R.id.quit_dialog_cancel).performClick();
        assertFalse(quit.isShowing());

        // Once the guide is closed, a tap on 直播 opens the live setting.
        click(main, R.id.guide_frame);
        tap(main, main.findViewById(R.id.locallive_btn));
        assertEquals(LiveSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * This is a reflection helper shared by the tab checks. It throws NoSuchFieldException if the
     * name does not match a field.
     */
    private static Fragment fragment(MainActivity main, String name) throws Exception {
        Field f = MainActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Fragment) f.get(main);
    }

    @Test
    public void pullDownAfterPagingStartsAgainFromTheFirstPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomListActivity.class)
                .putExtra("category_id", "c2");
        final LiveRoomListActivity list = openRoomList(intent);
        waitFor("the first page", () -> shown(currentGrid(list)) == 20);
        pullUp(currentGrid(list));
        waitFor("the second page", () -> shown(currentGrid(list)) == 22);

        // A room ends its live show: the pull from the top reloads page 0 and drops the rest.
        server.state().find("rooms", "room_id", "r2001").put("live", "N");
        // This is a baseline count, so the wait needs a new page-0 request and not the one made on
        // opening.
        final int asked = pagesAsked("c2", 0);
        currentGrid(list).setRefreshing();
        waitFor("the reload", () -> pagesAsked("c2", 0) == asked + 1 && shown(currentGrid(list)) == 20);
        GridView grid = currentGrid(list).getRefreshableView();
        // The old first room has dropped out, so the next one leads.
        assertEquals("娱乐房间02", text(grid.getAdapter().getView(0, null, grid), R.id.live_title_text));
        // 20 again is a full page, so the next pull from the bottom asks for page 1 once more.
        assertEquals(PullToRefreshBase.Mode.BOTH, currentGrid(list).getMode());
        final int askedNext = pagesAsked("c2", 1);
        pullUp(currentGrid(list));
        waitFor("page 1 again", () -> pagesAsked("c2", 1) == askedNext + 1 && shown(currentGrid(list)) == 21);
    }

    @Test
    public void pullingTheHomePageReloadsItAndABannerOpensItsTarget() throws Exception {
        final MainActivity main = openMain();
        waitFor("the home page", () -> sections(main).getChildCount() == 2);

        // A room goes live in 户外: the pull shows its category too.
        JSONObject outdoor = server.state().find("rooms", "room_id", "r1003");
        outdoor.put("live", "Y");
        ((PullToRefreshScrollView) main.findViewById(R.id.homepage_refresh_scroll)).setRefreshing();
        // The third section appears only after the reload, once 户外 has a live room.
        waitFor("the reloaded home page", () -> sections(main).getChildCount() == 3);
        assertEquals("户外", sectionName(main, 2));

        // The first banner (type 2) opens its room by id.
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.homepage_banner_scroll);
        banner.getChildAt(0).performClick();
        // The banner asks for the room's info before it starts the room page. Waiting for the
        // request first keeps the activity check from racing it.
        waitFor("the room request", () -> received("Plattvapp/getLiveRoomInfo").stream()
                .anyMatch(req -> "r1001".equals(req.param("room_id"))));
        waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(VideoDetailScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A banner with a plain web link opens nothing.
        logInFrom(main, "13800000001", "p1001");
        firstBannerLinksTo(main, server.getBaseUrl() + "static/news.html");
        ((ViewGroup) main.findViewById(R.id.homepage_banner_scroll)).getChildAt(0).performClick();
        // Idling drains posted work, so a start queued by the click would show before the null
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A banner of a system message (type 20) opens that message, with its date.
        waitFor("the notices", () -> NoticeManager.getInstance().getNotices().size() == 2);
        firstBannerLinksTo(main, "apk://open?type=20&id=n2");
        ((ViewGroup) main.findViewById(R.id.homepage_banner_scroll)).getChildAt(0).performClick();
        PersonalSystemMessage message = follow(main, PersonalSystemMessage.class).get();
        assertEquals("活动", text(message, R.id.personal_system_message_details_title));
        assertEquals("2024-03-08", text(message, R.id.personal_system_message_details_time));
    }

    /** Points the first banner at the link on the stand-in, and pulls the home page until it shows. */
    private void firstBannerLinksTo(MainActivity main, final String link) throws Exception {
        // This changes the banner in the server's state, so only a reload can show it.
        server.state().find("banners", "banner_id", "b1").put("banner_content", link);
        ((PullToRefreshScrollView) main.findViewById(R.id.homepage_refresh_scroll)).setRefreshing();
        // HomeRepository.banners is static. This waits for both the new content and rebuilt banner
        // views, because a click on an old view would follow the old link.
        waitFor("the reloaded banners", () -> link.equals(((TagInfo) HomeRepository.banners.get(0)).getContent())
                && ((ViewGroup) main.findViewById(R.id.homepage_banner_scroll)).getChildCount() > 0);
    }

    @Test
    public void pullingAnEmptyCategoryAgainShowsARoomThatWentLive() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomListActivity.class)
                .putExtra("category_id", "c3");
        final LiveRoomListActivity list = openRoomList(intent);
        // An empty category shows this scroll view rather than the grid.
        waitFor("the empty page", () -> currentPage(list) != null
                && currentPage(list).findViewById(R.id.Live_list_scrollview).getVisibility() == View.VISIBLE);
        PullToRefreshScrollView empty = (PullToRefreshScrollView) currentPage(list).findViewById(R.id.Live_list_scrollview);
        final int asked = pagesAsked("c3", 0);
        empty.setRefreshing();
        // The pull turns the grid's pulling off until the answer has been shown.
        waitFor("the reload", () -> pagesAsked("c3", 0) == asked + 1
                && currentGrid(list).getMode() == PullToRefreshBase.Mode.PULL_FROM_START);

        // A room of 户外 goes live: the next pull shows it.
        server.state().find("rooms", "room_id", "r1003").put("live", "Y");
        empty.setRefreshing();
        // One live room in 户外 after the change.
        waitFor("the room", () -> shown(currentGrid(list)) == 1);
        // The empty view hides once a room is shown.
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void theSettingsShowTheImageCacheSizeWithItsUnit() throws Exception {
        // The file is written before the main screen opens, so the settings page measures a
        // directory that already holds it.
        File cache = ImageLoader.getInstance().getDiskCache().getDirectory();
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cached-image"))) {
            out.write(new byte[2048]);
        }
        MainActivity main = openMain();
        click(main, R.id.rb_personcenter);
        click(main, R.id.personal_system_setting);
        PersonalSystemSetting setting = follow(main, PersonalSystemSetting.class).get();
        // Only the format is checked: a two-decimal number and a unit, such as "2.00KB". The regex
        // also lets the integer part be empty, as in ".50KB".
        assertTrue(text(setting, R.id.personal_system_setting_cache_size).matches("[0-9]*\\.[0-9]{2}(B|KB|MB|GB)"));
    }
}
