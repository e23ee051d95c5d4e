/*
 * Drives the search screen against the stub server set up by the base test case. The helpers open
 * SearchActivity, type a word, press search, and then read the room grid and anchor list adapters,
 * whose rows are maps keyed by field name. Each test waits for the asynchronous answer with
 * waitFor before asserting, and checks the last request the server received for the parameters the
 * app sent. The search history is shared through the SearchHistory singleton. newRun drops that
 * in-memory instance, so whatever the next open or getInstance shows must come from what an
 * earlier run kept.
 */
package com.priberen.waa.live.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.SearchHistory;
import com.priberen.waa.live.activity.SearchActivity;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Searching rooms and anchors on the stand-in, and the kept search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestCase {
    /** Drops the history held in memory, as a new run of the app starts without it. */
    private static void newRun() throws Exception {
        // Tests call this only after the activity that searched has finished, so nothing still
        // holds the old instance.
        drop(SearchHistory.class);
    }

    private static SearchActivity open() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept typing and clicks.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void search(SearchActivity activity, String word) {
        // The click reads the field, so the word must be typed first; an empty field gives a toast
        // and no request, as anEmptyWordSendsNoRequest shows.
        type(activity, R.id.search_content, word);
        click(activity, R.id.search_execute);
    }

    private static PullToRefreshGridView rooms(SearchActivity activity) {
        return (PullToRefreshGridView) activity.findViewById(R.id.search_room_list);
    }

    private static PullToRefreshListView anchors(SearchActivity activity) {
        return (PullToRefreshListView) activity.findViewById(R.id.search_anchor_list);
    }

    private static int count(ListAdapter adapter) {
        // The adapter stays null until a first answer fills the list, so waitFor conditions count
        // that as zero rows instead of throwing.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static Set<String> values(ListAdapter adapter, String key) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The rows are collected into a set so that assertions ignore the order of the
            // server's answer; the casts fail if a row is not a map or the field is not a string.
            names.add((String) ((Map) adapter.getItem(i)).get(key));
        }
        return names;
    }

    @Test
    public void aWordMatchingTwoRoomsListsThemAndIsKeptInTheHistoryForTheNextOpen() throws Exception {
        final SearchActivity first = open();
        search(first, "的");
        // Only the answer gives the grid an adapter, so the test polls for it rather than
        // asserting right after the click.
        waitFor("the rooms", () -> count(rooms(first).getRefreshableView().getAdapter()) > 0);
        ListAdapter found = rooms(first).getRefreshableView().getAdapter();
        assertEquals(2, found.getCount());
        assertEquals(new HashSet<>(Arrays.asList("小鹿的游戏间", "糖糖的户外")), values(found, "room_name"));
        // No anchor is called so: the rooms tab shows, not the empty view.
        assertTrue(rooms(first).getRefreshableView().isShown());
        assertEquals(View.GONE, first.findViewById(R.id.search_no_data).getVisibility());
        // The newest request is the search itself, and its key parameter is the typed word,
        // unchanged.
        assertEquals("的", server.received.get(server.received.size() - 1).param("key"));

        first.onBackPressed();
        // Back finishes the activity, so whatever history it keeps must be stored by then for the
        // next run to find it.
        assertTrue(first.isFinishing());

        // With the in-memory history dropped, the single row below can only come from what the
        // first run stored.
        newRun();
        final SearchActivity next = open();
        assertEquals(View.VISIBLE, next.findViewById(R.id.search_hist_list).getVisibility());
        ListView history = (ListView) next.findViewById(R.id.search_list);
        assertEquals(1, history.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row, whose text shows the stored
        // word.
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("的", text(row, R.id.Item_Name));

        // A history row searches its word again.
        history.performItemClick(row, 0, 0);
        // The row click refilled the field and searched again, so the same two rooms come back.
        waitFor("the rooms again", () -> count(rooms(next).getRefreshableView().getAdapter()) == 2);
        assertEquals("的", text(next, R.id.search_content));
    }

    @Test
    public void aWordMatchingNothingShowsTheEmptyView() throws Exception {
        final SearchActivity activity = open();
        search(activity, "没有这个房间");
        // Both lists stay empty for this word, so the empty view is what signals that the answer
        // was handled.
        waitFor("the answer", () -> activity.findViewById(R.id.search_no_data).getVisibility() == View.VISIBLE);
        assertEquals("未找到该房间！", text(activity, R.id.search_no_data_text));
        assertEquals(0, count(rooms(activity).getRefreshableView().getAdapter()));
        assertEquals(View.GONE, anchors(activity).getVisibility());
        // The button is clickable again after the answer, so another search can start.
        assertTrue(activity.findViewById(R.id.search_execute).isClickable());
    }

    @Test
    public void anEmptyWordSendsNoRequest() throws Exception {
        SearchActivity activity = open();
        search(activity, "");
        assertEquals(activity.getString(R.string.search_keyword_null), ShadowToast.getTextOfLatestToast());
        // The sleep gives any background request time to go out, and idling the looper runs what
        // it posted; an empty received list then means nothing was sent, not merely nothing yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("sent " + server.received, server.received.isEmpty());
        // The empty word is not added to the history either.
        assertEquals(0, SearchHistory.getInstance().size());
    }

    @Test
    public void anAnchorsNameShowsTheAnchorTabFirstTheRoomTabOnItsClickAndEachResultOpensItsRoom() throws Exception {
        final SearchActivity activity = open();
        search(activity, "小鹿");
        // A word matching an anchor's name fills the anchor list, which this tab shows first.
        waitFor("the anchors", () -> count(anchors(activity).getRefreshableView().getAdapter()) > 0);
        ListAdapter found = anchors(activity).getRefreshableView().getAdapter();
        // The list's adapter counts its header and footer rows too.
        assertEquals(3, found.getCount());
        // Index 1 is the first real row, past the header at 0; the count of 3 is one anchor plus
        // the header and footer rows.
        assertEquals("a1001", ((Map) found.getItem(1)).get("belle_id"));
        assertEquals(View.VISIBLE, anchors(activity).getVisibility());
        assertEquals(View.GONE, rooms(activity).getVisibility());

        // The room tab replaces the anchor list rather than showing beside it.
        click(activity, R.id.search_room_btn);
        assertEquals(View.GONE, anchors(activity).getVisibility());
        // A height above zero means the grid was laid out as well as marked shown, so its child
        // can be tapped below.
        assertTrue(rooms(activity).getRefreshableView().isShown() && rooms(activity).getRefreshableView().getHeight() > 0);
        assertEquals(new HashSet<>(Arrays.asList("小鹿的游戏间")),
                values(rooms(activity).getRefreshableView().getAdapter(), "room_name"));

        // A tap on the room result opens its room, the anchor result (below the list's header) the anchor's.
        tap(activity, rooms(activity).getRefreshableView().getChildAt(0));
        // openedRoom takes the started intent off the shadow, so the next call sees only the
        // intent from the anchor click.
        assertEquals("r1001", openedRoom(activity));
        // Position 1 skips the list's header, as in the count above.
        anchors(activity).getRefreshableView().performItemClick(null, 1, 0);
        assertEquals("r1001", openedRoom(activity));
        // The anchor click asks the server for that anchor's room, which is why its anchor_id is
        // the last parameter sent before the same room opens.
        assertEquals("a1001", server.received.get(server.received.size() - 1).param("anchor_id"));
    }

    @Test
    public void anAnchorWithNoRoomOfThatNameShowsTheEmptyViewOnTheRoomTabOnly() throws Exception {
        // Renaming room r1003 in the server's data leaves an anchor matching the word but no room
        // name containing it.
        server.state().find("rooms", "room_id", "r1003").put("room_name", "户外直播");
        final SearchActivity activity = open();
        search(activity, "糖糖");
        waitFor("the anchors", () -> count(anchors(activity).getRefreshableView().getAdapter()) > 0);
        // The room search found nothing, yet on the anchor tab the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.search_no_data).getVisibility());

        click(activity, R.id.search_room_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_no_data).getVisibility());
        assertEquals("未找到该房间！", text(activity, R.id.search_no_data_text));
        // Back on the anchor tab the anchor shows, not the room tab's empty view.
        click(activity, R.id.search_anchor_btn);
        assertEquals(View.GONE, activity.findViewById(R.id.search_no_data).getVisibility());
        assertTrue(anchors(activity).getRefreshableView().isShown());
    }

    private static String openedRoom(final SearchActivity activity) throws Exception {
        // Peeking waits without consuming; getNextStartedActivity then removes the intent, so each
        // call reads a newly started room.
        waitFor("the room", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The room id travels in the serializable map extra "all" under the key roomId.
        return (String) ((Map) intent.getSerializableExtra("all")).get("roomId");
    }

    @Test
    public void aHistoryWordIsDeletedByItsRowAndTheDeletionIsKept() throws Exception {
        final SearchActivity activity = open();
        search(activity, "娱乐");
        search(activity, "小鹿");
        // Both searches must be answered, with two requests received and the button clickable
        // again, or the second word might not be in the history yet.
        waitFor("the answers", () -> server.received.size() == 2 && activity.findViewById(R.id.search_execute).isClickable());
        // Emptying the field brings the history back, newest first.
        type(activity, R.id.search_content, "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_hist_list).getVisibility());
        ListView history = (ListView) activity.findViewById(R.id.search_list);
        // Item 0 is the word searched last, so newest first holds.
        assertEquals("小鹿", history.getAdapter().getItem(0));

        // The delete button of the first row, inside a list as the user sees it.
        history.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list makes it create its row views, so getChildAt(0)
        // returns the first row instead of null.
        history.layout(0, 0, 480, 800);
        history.getChildAt(0).findViewById(R.id.search_delete).performClick();
        assertEquals(1, history.getAdapter().getCount());
        // Removing the newest word leaves the older one at position 0.
        assertEquals("娱乐", history.getAdapter().getItem(0));

        activity.onBackPressed();
        newRun();
        // After back and a new run only one word is left, so the deletion was stored and not just
        // shown.
        assertEquals(1, SearchHistory.getInstance().size());
        assertEquals("娱乐", SearchHistory.getInstance().getItem(0));
    }
}
