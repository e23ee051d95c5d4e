package com.priberen.waa.live.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.MineUnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rank tab's pages, ranked by the stand-in from its seeded figures. */
@RunWith(RobolectricTestRunner.class)
public class RankTest extends AppTestCase {
    /** Opens the main screen, logs in with a seeded phone number (password 123456) and opens the rank tab. */
    private MainActivity openRankTab(String phone, String puid) throws Exception {
        MainActivity main = open(MainActivity.class, null).get();
        if (phone != null) {
            logInFrom(main, phone, puid);
        }
        click(main, R.id.rb_ranklist);
        return main;
    }

    private static ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.rank_viewpager);
    }

    /**
     * The pager's adapter tags each page "android:switcher:<pager id>:<position>". The lookup is
     * null until the pager has made that page, so callers wait on it.
     */
    private static Fragment page(MainActivity main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager(main).getId() + ":" + i);
    }

    private static ListView list(MainActivity main, int i) {
        return ((PullToRefreshListView) page(main, i).getView().findViewById(R.id.rank_listview)).getRefreshableView();
    }

    private static BaseAdapter adapter(MainActivity main, int i) {
        // The pull-to-refresh list wraps its adapter for the header and footer. Unwrapping it
        // counts data rows only.
        return (BaseAdapter) ((HeaderViewListAdapter) list(main, i).getAdapter()).getWrappedAdapter();
    }

    private static String text(MainActivity main, int page, int row, int id) {
        // With a null convertView, each call builds a fresh row from the adapter, whatever is on
        // screen.
        return text(adapter(main, page).getView(row, null, list(main, page)), id);
    }

    private static String text(MainActivity main, int page, int id) {
        return text(page(main, page).getView(), id);
    }

    @Test
    public void popularityListsAnchorsHighestFirstAndASwipeToUnionsChecksItsTab() throws Exception {
        final MainActivity main = openRankTab("13800000001", "p1001");
        // Three rows is the seeded anchor count. Waiting on it waits out the async load.
        waitFor("the popularity page", () -> page(main, 0) != null && adapter(main, 0).getCount() == 3);
        // Popularity 8800, 5200, 1500.
        assertEquals("阿杰", text(main, 0, 0, R.id.anchor_name));
        assertEquals("小鹿", text(main, 0, 1, R.id.anchor_name));
        assertEquals("糖糖", text(main, 0, 2, R.id.anchor_name));
        // 阿杰 was second last time: up one.
        View first = adapter(main, 0).getView(0, null, list(main, 0));
        assertEquals(View.VISIBLE, first.findViewById(R.id.rank_up_num).getVisibility());
        assertEquals("1", text(first, R.id.rank_up_num));
        // The logged-in anchor's own place.
        assertEquals("第2名", text(main, 0, R.id.rank_anchor_self));
        // Fewer than ten: no page to load from the bottom.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START,
                ((PullToRefreshListView) page(main, 0).getView().findViewById(R.id.rank_listview)).getMode());

        // Swiping over to the last page (unions) checks its tab and shows the union ranking.
        pager(main).setCurrentItem(3);
        // The page listener that checks the tab runs on the main looper, so it must be idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rank_gonghui_btn)).isChecked());
        waitFor("the union page", () -> page(main, 3) != null && adapter(main, 3).getCount() == 2);
        // Members' popularity: 夜猫子 8800, 星光公会 6700; 小鹿's union is second.
        assertEquals("夜猫子", text(main, 3, 0, R.id.gonghui_name));
        assertEquals("星光公会", text(main, 3, 1, R.id.gonghui_name));
        assertEquals("第2名", text(main, 3, R.id.rank_gonghui_self));
        // On screen, the first union's row (below the list's header) shows its name, and how far
        // it moved: 夜猫子 was second last time.
        View row = list(main, 3).getChildAt(1);
        for (int id : new int[] {R.id.gonghui_name, R.id.rank_up_img, R.id.rank_up_num}) {
            View view = row.findViewById(id);
            // Each view must be shown, laid out with a width, and end inside the row, so nothing
            // is pushed off its right edge.
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getRight() <= row.getWidth());
        }
        assertEquals("1", text(row, R.id.rank_up_num));

        // A union opens its page; an anchor asks for the anchor's room.
        adapter(main, 3).getView(1, null, list(main, 3)).performClick();
        waitFor("the union's page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent union = shadowOf(main).getNextStartedActivity();
        assertEquals(MineUnionActivity.class.getName(), union.getComponent().getClassName());
        assertEquals("gu1", union.getStringExtra("ID"));
        assertEquals("M", union.getStringExtra("STATUS"));
        adapter(main, 0).getView(0, null, list(main, 0)).performClick();
        waitFor("the room request", () -> received("Plattvapp/getLiveRoomInfo").stream()
                .anyMatch(req -> "a1002".equals(req.param("anchor_id"))));
    }

    @Test
    public void tabsOpenNewcomersAndSpendersAndAGuestIsNotRanked() throws Exception {
        // Spending 100 puts u1003 on the spenders' page, making its four rows.
        server.state().find("users", "juid", "u1003").put("spent", 100);
        final MainActivity main = openRankTab(null, null);
        waitFor("the popularity page", () -> page(main, 0) != null && adapter(main, 0).getCount() == 3);
        // Without a login, the own-place line shows the not-ranked text instead of a place.
        assertEquals(main.getString(R.string.no_into_Rank), text(main, 0, R.id.rank_anchor_self));

        // Only the anchors marked new are on the newcomers' page.
        click(main, R.id.rank_new_anchor_btn);
        assertEquals(1, pager(main).getCurrentItem());
        waitFor("the newcomers' page", () -> page(main, 1) != null && adapter(main, 1).getCount() == 2);
        assertEquals("阿杰", text(main, 1, 0, R.id.anchor_name));
        assertEquals("糖糖", text(main, 1, 1, R.id.anchor_name));

        // Spenders by coins spent, with the amount.
        click(main, R.id.rank_tuhao_btn);
        assertEquals(2, pager(main).getCurrentItem());
        waitFor("the spenders' page", () -> page(main, 2) != null && adapter(main, 2).getCount() == 4);
        assertEquals("老王", text(main, 2, 0, R.id.anchor_name));
        assertEquals("12000", text(main, 2, 0, R.id.treasure_num));
        assertEquals("小鹿", text(main, 2, 2, R.id.anchor_name));
        // The fourth row's view, scrolled back up to the first, gets the top rows' content height again.
        View fourth = adapter(main, 2).getView(3, null, list(main, 2));
        int topHeight = adapter(main, 2).getView(0, null, list(main, 2))
                .findViewById(R.id.rank_list_tuhao_content_layout).getLayoutParams().height;
        View recycled = adapter(main, 2).getView(0, fourth, list(main, 2));
        assertEquals(topHeight, recycled.findViewById(R.id.rank_list_tuhao_content_layout).getLayoutParams().height);

        // A guest has no union.
        click(main, R.id.rank_gonghui_btn);
        waitFor("the union page", () -> page(main, 3) != null && adapter(main, 3).getCount() == 2);
        assertEquals(main.getString(R.string.no_into_Gonghui), text(main, 3, R.id.rank_gonghui_self));
    }
}
