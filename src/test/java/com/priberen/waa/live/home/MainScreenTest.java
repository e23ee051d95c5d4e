package com.priberen.waa.live.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.LiveRoomListActivity;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.HomeRepository;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import stubserver.Request;
import stubserver.StubServer;

/** The main screen's tabs, the home page and a category's paged room grid, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StubServer server;
    private final java.util.List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.launch();
        // The app's singletons and caches outlive a test's application in Robolectric's sandbox.
        for (Class<?> c : new Class<?>[]{PreferenceStore.class, UserSession.class, QuestManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        AccountState account = AccountState.getInstance();
        account.reset();
        account.setAlias(null);
        account.setLanguage(null);
        account.setDeviceId(null);
        HomeRepository.banners = new ArrayList();
        HomeRepository.anchors = new ArrayList();
        HomeRepository.rooms = new ArrayList();
        HomeRepository.categoryNames.clear();
        HomeRepository.roomListsById.clear();
        HomeRepository.roomById.clear();
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void tearDown() {
        // Destroying stops the banner's scroll timer.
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

    private MainActivity openMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    private LiveRoomListActivity openRoomList(Intent intent) {
        ActivityController<LiveRoomListActivity> controller = Robolectric.buildActivity(LiveRoomListActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static ViewGroup sections(MainActivity main) {
        return (ViewGroup) main.findViewById(R.id.homepage_category_layout);
    }

    private static String sectionName(MainActivity main, int i) {
        return ((TextView) sections(main).getChildAt(i).findViewById(R.id.homepage_category_name)).getText().toString();
    }

    /** The grid of the room list's current page. */
    private static PullToRefreshGridView currentGrid(LiveRoomListActivity list) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.live_room_list_pager);
        Fragment page = list.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return page == null || page.getView() == null ? null : (PullToRefreshGridView) page.getView().findViewById(R.id.order_form_grid);
    }

    private static int shown(PullToRefreshGridView grid) {
        if (grid == null) {
            return 0;
        }
        GridView view = grid.getRefreshableView();
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** The pull-to-refresh stand-in starts refreshes from the top; a pull from the bottom goes to the listener. */
    private static void pullUp(PullToRefreshBase<?> view) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(view)).onPullUpToRefresh(view);
    }

    private int pagesAsked(String category, int page) {
        int n = 0;
        synchronized (server.received) {
            for (Request req : server.received) {
                if (req.path.equals("Plattvapp/getLiveRoomList") && category.equals(req.param("category"))
                        && String.valueOf(page).equals(req.param("page"))) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void categoryGridShowsSeededRoomsPullLoadsNextPageAndTabsSwapFragments() throws Exception {
        final MainActivity main = openMain();
        // Live rooms by category: 游戏 and 娱乐 have live rooms, 户外 none.
        waitFor("the home page's categories", () -> sections(main).getChildCount() == 2 && sectionName(main, 1).equals("娱乐"));
        assertEquals("游戏", sectionName(main, 0));
        View entertainment = sections(main).getChildAt(1);
        assertEquals("娱乐房间01", ((TextView) entertainment.findViewById(R.id.live_title_text)).getText().toString());

        // "more" opens the category's room list at that category.
        entertainment.findViewById(R.id.homepage_category_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveRoomListActivity.class.getName(), next.getComponent().getClassName());
        final LiveRoomListActivity list = openRoomList(next);
        assertEquals(1, ((ViewPager) list.findViewById(R.id.live_room_list_pager)).getCurrentItem());
        waitFor("the first page", () -> shown(currentGrid(list)) == 20);
        GridView grid = currentGrid(list).getRefreshableView();
        assertEquals("娱乐房间01", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.live_title_text)).getText().toString());

        // A full page leaves the pull from the bottom on; it asks for page 1, the last two rooms.
        assertEquals(PullToRefreshBase.Mode.BOTH, currentGrid(list).getMode());
        pullUp(currentGrid(list));
        waitFor("the second page", () -> shown(currentGrid(list)) == 22);
        assertEquals(1, pagesAsked("c2", 1));
        assertEquals("阿杰唱歌", ((TextView) grid.getAdapter().getView(21, null, grid).findViewById(R.id.live_title_text)).getText().toString());
        // A short page was the last: only the pull from the top is left.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, currentGrid(list).getMode());

        // The rank tab swaps the home fragment for the rank fragment, and its title.
        main.findViewById(R.id.rb_ranklist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = fragment(main, "homeFragment");
        Fragment rank = fragment(main, "rankFragment");
        assertTrue(home.isHidden());
        assertTrue(rank.isAdded());
        assertFalse(rank.isHidden());
        assertEquals(View.VISIBLE, main.findViewById(R.id.title_rank).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.title_homepage).getVisibility());
        // Back from another tab returns to the home tab.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertTrue(rank.isHidden());
    }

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
        final int asked = pagesAsked("c2", 0);
        currentGrid(list).setRefreshing();
        waitFor("the reload", () -> pagesAsked("c2", 0) == asked + 1 && shown(currentGrid(list)) == 20);
        GridView grid = currentGrid(list).getRefreshableView();
        assertEquals("娱乐房间02", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.live_title_text)).getText().toString());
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
        waitFor("the reloaded home page", () -> sections(main).getChildCount() == 3);
        assertEquals("户外", sectionName(main, 2));

        // The first banner (type 2) opens its room by id.
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.homepage_banner_scroll);
        banner.getChildAt(0).performClick();
        waitFor("the room request", () -> {
            synchronized (server.received) {
                for (Request req : server.received) {
                    if (req.path.equals("Plattvapp/getLiveRoomInfo") && "r1001".equals(req.param("room_id"))) {
                        return true;
                    }
                }
            }
            return false;
        });
    }
}
