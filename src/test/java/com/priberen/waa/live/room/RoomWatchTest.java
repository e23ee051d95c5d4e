/*
 * Tests watching a room: opening it, switching lines and sources, the decoding choice, interrupted
 * and ended states, control auto-hide, gift grid scrolling, follow, report and paid-room timing.
 * openRoom reproduces how a list opens a room and is reused by RoomChatTest. It makes sure
 * GiftManager's shared gift list is loaded, calls VideoDetailScreenActivity.loadRoom on a bare
 * host activity, turns the started intent into a real activity, accepts the first prompt and waits
 * for the play info. Tests steer the server by editing its rows (rooms, gifts), then act through
 * radios, buttons and the main looper's clock. They read results from views, toasts,
 * PreferenceStore and private fields such as path, sourceId, sourceIndex and playerController.
 * GiftManager and PreferenceStore are shared singletons, so the gift-scrolling test puts the
 * seeded gift list back before it ends.
 */
package com.priberen.waa.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.gift.GiftManager;
import com.priberen.waa.live.util.PreferenceStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Watching a room on the stand-in as 老王 (u1004), who follows 小鹿 (a1001) and 阿杰 (a1002). */
@RunWith(RobolectricTestRunner.class)
public class RoomWatchTest extends AppTestCase {
    @Before
    public void setUp() throws Exception {
        // Every test here watches as u1004 unless it opens a different anchor.
        loggedInAs("u1004", "tok1004", "p1004").setNickname("老王");
    }

    /**
     * Opens the room the way a list does (by anchor id), with the gift list loaded as the start
     * screen leaves it, and confirms the not-on-Wi-Fi prompt.
     */
    static VideoDetailScreenActivity openRoom(List<ActivityController<?>> opened, String anchorId) throws Exception {
        // A plain activity hosts loadRoom only so the room's start intent can be caught and
        // replayed through Robolectric.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // GiftManager is a singleton, so the list is fetched only on the first open and kept for
        // later tests.
        if (GiftManager.getInstance().getGifts().isEmpty()) {
            GiftManager.getInstance().loadGifts(host);
            waitFor("the gift list", () -> !GiftManager.getInstance().getGifts().isEmpty());
        }
        // loadRoom fetches the room info and then starts the room screen; peekNextStartedActivity
        // waits for that start without consuming it, and getNextStartedActivity then takes the
        // intent. For an unknown anchor no activity starts, so openRoom is not used there.
        VideoDetailScreenActivity.loadRoom(host, anchorId);
        waitFor("the room info", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // setup drives the activity through create, start and resume.
        ActivityController<VideoDetailScreenActivity> controller =
                Robolectric.buildActivity(VideoDetailScreenActivity.class, intent).setup();
        // The controller is appended last, so callers can find the room's controller as the final
        // entry of opened.
        opened.add(controller);
        // The latest dialog is taken to be the network prompt; confirming it is what lets the play
        // info load.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final VideoDetailScreenActivity room = controller.get();
        waitFor("the play info", () -> loaded(room));
        return room;
    }

    /** The play info has come back: refresh is enabled again, or the spinner is gone (ended, interrupted). */
    private static boolean loaded(VideoDetailScreenActivity room) {
        // Either signal counts: refresh is enabled after a normal load, while the ended and
        // interrupted views instead hide the spinner and may leave refresh disabled.
        return room.findViewById(R.id.video_tool_refresh).isEnabled()
                || room.findViewById(R.id.loading_anim).getVisibility() == View.GONE;
    }

    static String playing(VideoDetailScreenActivity room) {
        // The surface's private path holds the URL being played and is null when nothing plays.
        return ReflectionHelpers.getField(room.findViewById(R.id.video_small_surface), "path");
    }

    @Test
    public void seededRoomShowsItsInfoPlaysItsUrlAndSwitchesSource() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        View tools = room.findViewById(R.id.video_full_tool_horizontal_view);
        assertEquals("小鹿的游戏间", text(tools, R.id.text_room_name));
        assertEquals("小鹿", text(room.findViewById(R.id.anchor_all_layout), R.id.anchor_nickname));
        assertEquals("关注：2", text(room.findViewById(R.id.anchor_all_layout), R.id.room_watch_num));
        assertEquals("rtmp://127.0.0.1:1935/live/r1001", playing(room));
        // Two lines of two sources each; the stored source ("middle") of line 1 is checked.
        ViewGroup sources = (ViewGroup) room.findViewById(R.id.source_radio_group);
        assertEquals(2, sources.getChildCount());
        List<RadioButton> radios = new ArrayList<>();
        // collect walks nested groups, since the radios sit inside the per-line groups.
        collect(sources, radios);
        assertEquals(4, radios.size());
        assertTrue(radios.get(0).isChecked());

        // In full screen the selector opens the sources: line 2, "流畅"; the radios are built anew
        // for the new play info.
        room.findViewById(R.id.video_tool_full).performClick();
        View selector = tools.findViewById(R.id.video_source_select_control_layout);
        // checkedPerformClick also fails the test if the selector is not clickable.
        shadowOf(selector).checkedPerformClick();
        shadowOf(radios.get(3)).checkedPerformClick();
        waitFor("the switched source", () -> playing(room).endsWith("/backup/r1001_low"));
        assertEquals("low", PreferenceStore.getInstance().getString(PreferenceStore.KEY_SOURCE, null));
        assertEquals("流畅", text(tools, R.id.video_source_type_selected_name));
        // The radios are rebuilt for the new play info, so the old references are stale and must
        // be collected again.
        radios.clear();
        collect(sources, radios);
        assertTrue(radios.get(3).isChecked());
        assertTrue(!radios.get(0).isChecked());

        // A second change, line 1 "流畅", through the selector again.
        shadowOf(selector).checkedPerformClick();
        shadowOf(radios.get(1)).checkedPerformClick();
        waitFor("the second switch", () -> playing(room).endsWith("/live/r1001_low"));

        // Hardware decoding: saved, and the same source is played again with it.
        ((RadioButton) room.findViewById(R.id.encode_hard_radio)).setChecked(true);
        // The decoding choice is saved as soon as the radio is checked, before anything reloads.
        assertTrue(PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_ENCODE_TYPE, false));
        // The replay is done when the surface's private hardwareDecode flag turns true.
        waitFor("hardware decoding", () -> ReflectionHelpers.<Boolean>getField(
                room.findViewById(R.id.video_small_surface), "hardwareDecode"));
        assertTrue(playing(room).endsWith("/live/r1001_low"));
        // The source selector is enabled again once the reload ends.
        assertTrue(selector.isEnabled());
    }

    @Test
    public void theControlsHideAfterThreeSecondsAndATapOnTheVideoBringsThemBack() throws Exception {
        VideoDetailScreenActivity room = openRoom(opened, "a1001");
        View tools = room.findViewById(R.id.video_tools_frame);
        assertEquals(View.VISIBLE, tools.getVisibility());
        // Four seconds on the main looper's clock passes the three-second hide delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, tools.getVisibility());

        // Each tap on the video toggles the controls: show, hide, then show again.
        room.findViewById(R.id.video_FrameLayout).performClick();
        assertEquals(View.VISIBLE, tools.getVisibility());
        room.findViewById(R.id.video_FrameLayout).performClick();
        assertEquals(View.INVISIBLE, tools.getVisibility());
        room.findViewById(R.id.video_FrameLayout).performClick();
        // Controls shown by a tap hide on the same delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.INVISIBLE, tools.getVisibility());
    }

    @Test
    public void aSwitchThePlayInfoFailsForKeepsThePlayingSource() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        List<RadioButton> radios = new ArrayList<>();
        collect((ViewGroup) room.findViewById(R.id.source_radio_group), radios);
        // The room is gone from the stand-in, so the play info is refused from here on.
        server.state().table("rooms").remove(server.state().find("rooms", "room_id", "r1001"));

        // Checking a radio asks for play info for the new source, which the server now refuses.
        radios.get(1).setChecked(true);
        waitFor("the refused refresh", () -> "刷新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("rtmp://127.0.0.1:1935/live/r1001", playing(room));
        // "middle" is also the default, so this passes whether the preference was left unchanged
        // or never written, but it rules out the refused choice having been stored.
        assertEquals("middle", PreferenceStore.getInstance().getString(PreferenceStore.KEY_SOURCE, "middle"));
        assertEquals(0, (int) ReflectionHelpers.getField(room, "sourceIndex"));
        assertEquals("middle", ReflectionHelpers.getField(room, "sourceId"));
    }

    /** Taps refresh and waits for the play info it loads. */
    private static void refresh(final VideoDetailScreenActivity room) throws Exception {
        View refresh = room.findViewById(R.id.video_tool_refresh);
        // checkedPerformClick also fails the test if refresh is disabled at this point.
        shadowOf(refresh).checkedPerformClick();
        waitFor("the refresh", () -> loaded(room));
    }

    @Test
    public void aLineThePlayInfoNoLongerListsFallsBackToTheFirst() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        JSONObject row = server.state().find("rooms", "room_id", "r1001");
        List<RadioButton> radios = new ArrayList<>();
        collect((ViewGroup) room.findViewById(R.id.source_radio_group), radios);
        radios.get(3).setChecked(true);
        waitFor("line 2", () -> playing(room).endsWith("/backup/r1001_low"));

        // Line 2 is gone when hardware decoding is chosen: line 1 plays, in the decoding it had.
        row.put("stream_lines", 1);
        ((RadioButton) room.findViewById(R.id.encode_hard_radio)).setChecked(true);
        waitFor("the first line", () -> playing(room).equals("rtmp://127.0.0.1:1935/live/r1001"));
        assertEquals("切换解码方式失败", ShadowToast.getTextOfLatestToast());
        // The soft radio is checked again, since the hardware change did not take.
        assertTrue(((RadioButton) room.findViewById(R.id.encode_soft_radio)).isChecked());
        assertEquals("middle", PreferenceStore.getInstance().getString(PreferenceStore.KEY_SOURCE, null));

        // Line 2 again, gone when refreshed.
        row.put("stream_lines", 2);
        refresh(room);
        radios.clear();
        collect((ViewGroup) room.findViewById(R.id.source_radio_group), radios);
        radios.get(2).setChecked(true);
        waitFor("line 2", () -> playing(room).endsWith("/backup/r1001"));
        row.put("stream_lines", 1);
        refresh(room);
        assertEquals("rtmp://127.0.0.1:1935/live/r1001", playing(room));
        assertEquals("刷新失败", ShadowToast.getTextOfLatestToast());

        // Line 2, listed when the radios were built, is gone when picked: line 1 plays on.
        row.put("stream_lines", 2);
        refresh(room);
        radios.clear();
        collect((ViewGroup) room.findViewById(R.id.source_radio_group), radios);
        row.put("stream_lines", 1);
        radios.get(3).setChecked(true);
        waitFor("the refused switch", () -> loaded(room));
        assertEquals("切换线路失败", ShadowToast.getTextOfLatestToast());
        assertEquals("rtmp://127.0.0.1:1935/live/r1001", playing(room));
        assertEquals("middle", ReflectionHelpers.getField(room, "sourceId"));
        // The source group is rebuilt with just the one line the server now lists.
        assertEquals(1, ((ViewGroup) room.findViewById(R.id.source_radio_group)).getChildCount());
    }

    @Test
    public void aPlayInfoListingNoLineShowsTheInterruptedView() throws Exception {
        // Zero lines are set before opening, so the first play info already lists none.
        JSONObject row = server.state().find("rooms", "room_id", "r1001").put("stream_lines", 0);
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        final View mask = room.findViewById(R.id.loading_mask);
        final View surface = room.findViewById(R.id.video_small_surface);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("直播已中断", text(mask, R.id.loading_desc));
        // No URL was ever given to the surface.
        assertNull(playing(room));

        // A change of decoding loads the play info again, still without a line.
        ((RadioButton) room.findViewById(R.id.encode_hard_radio)).setChecked(true);
        waitFor("the interrupted view", () -> "直播已中断".equals(text(mask, R.id.loading_desc)));
        assertNull(playing(room));

        // With the lines back the room plays; a refresh that finds none stops it.
        row.remove("stream_lines");
        ((RadioButton) room.findViewById(R.id.encode_soft_radio)).setChecked(true);
        // This waits on refresh being enabled and not on loaded(), because loaded() is already
        // true while the interrupted view hides the spinner.
        waitFor("the line", () -> room.findViewById(R.id.video_tool_refresh).isEnabled());
        assertEquals("rtmp://127.0.0.1:1935/live/r1001", playing(room));
        row.put("stream_lines", 0);
        // The refresh finds no line, so the room goes back to the interrupted view.
        refresh(room);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("直播已中断", text(mask, R.id.loading_desc));
        // The surface's private player is gone, so playback stopped and did not just pause.
        assertNull(ReflectionHelpers.getField(surface, "mediaPlayer"));
    }

    /**
     * Depth-first in child order, so the list follows layout order, which is what makes the radio
     * indexes above line up.
     */
    private static void collect(ViewGroup group, List<RadioButton> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                into.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, into);
            }
        }
    }

    @Test
    public void eachGiftCellShowsItsOwnGiftAfterTheGridScrolls() throws Exception {
        // 40 gifts, more than the panel's grid shows at once.
        List<JSONObject> table = server.state().table("gifts");
        // Copies of seeded row 1 with ids 4 to 40 add 37 gifts to the seeded three, making 40.
        for (int i = 4; i <= 40; i++) {
            table.add(new JSONObject(table.get(1).toString()).put("gift_id", "" + i).put("gift_name", "礼物" + i));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The singleton may already hold the three seeded gifts from an earlier test, so the list
        // is fetched again.
        GiftManager.getInstance().loadGifts(host);
        waitFor("the gift list", () -> GiftManager.getInstance().getGifts().size() == 40);
        VideoDetailScreenActivity room = openRoom(opened, "a1001");
        room.findViewById(R.id.video_small_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) room.findViewById(R.id.gift_list);
        // Scrolling by one grid height pushes the first rows out of view, so cells are reused.
        grid.scrollListBy(grid.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getFirstVisiblePosition() > 0);
        // Visible child i must show the gift at firstVisiblePosition + i, proving reused cells are
        // bound to their new gift.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(GiftManager.getInstance().getGifts().get(grid.getFirstVisiblePosition() + i).getGiftName(),
                    text(grid.getChildAt(i), R.id.ItemText));
        }

        // The seeded three are the list again for the other tests.
        table.subList(3, table.size()).clear();
        GiftManager.getInstance().loadGifts(host);
        waitFor("the seeded gifts", () -> GiftManager.getInstance().getGifts().size() == 3);
    }

    @Test
    public void followAndUnfollowChangeTheCountOnTheStandIn() throws Exception {
        // Anchor a1003 starts with no followers.
        final VideoDetailScreenActivity room = openRoom(opened, "a1003");
        final View anchor = room.findViewById(R.id.anchor_all_layout);
        assertEquals(0, server.state().attentionCount("a1003"));
        final View follow = room.findViewById(R.id.anchor_attention_btn);
        // Tapping before the follow-state check arrives could act on an unknown state, so the test
        // waits for that request.
        waitFor("the follow state", () -> !received("Platanchor/checkAttention").isEmpty());

        follow.performClick();
        // Disabled until the answer arrives.
        assertTrue(!follow.isEnabled());
        waitFor("the follow", () -> follow.isEnabled());
        assertEquals(1, server.state().attentionCount("a1003"));
        assertEquals("关注：1", text(anchor, R.id.room_watch_num));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        follow.performClick();
        waitFor("the unfollow", () -> server.state().attentionCount("a1003") == 0 && follow.isEnabled());
        assertEquals("关注：0", text(anchor, R.id.room_watch_num));
    }

    @Test
    public void aReportNamesTheRoomAndReasonAndIsFiledAsFeedback() throws Exception {
        VideoDetailScreenActivity room = openRoom(opened, "a1001");
        room.findViewById(R.id.anchor_inform_btn).performClick();
        android.widget.ListView reasons = (android.widget.ListView) room.findViewById(R.id.lv_inform_reason_list);
        // Position 1 picks the second reason.
        reasons.performItemClick(null, 1, 1);
        View confirm = room.findViewById(R.id.video_inform_confirm_layout);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("举报原因：传播反动/暴动", text(confirm, R.id.inform_confirm_reason));
        assertEquals("举报房间：小鹿的游戏间", text(confirm, R.id.inform_confirm_room_name));

        confirm.findViewById(R.id.inform_commit).performClick();
        // The confirm panel hides at once, before the server answers.
        assertEquals(View.INVISIBLE, confirm.getVisibility());
        waitFor("the report", () -> "已提交举报。".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is checked, so the feedback table must be empty before this report.
        assertEquals("【举报】：[房间ID]：r1001 [房间名]：小鹿的游戏间 [举报理由]：传播反动/暴动",
                server.state().table("feedback").get(0).getString("feedback"));
    }

    @Test
    public void roomThatIsNotPermittedShowsTheInterruptedView() throws Exception {
        // A stream_permit of "0" makes the room refuse play as interrupted even though it is live.
        server.state().find("rooms", "room_id", "r1001").put("stream_permit", "0");
        VideoDetailScreenActivity room = openRoom(opened, "a1001");
        View mask = room.findViewById(R.id.loading_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("直播已中断", text(mask, R.id.loading_desc));
        assertNull(playing(room));
    }

    @Test
    public void paidRoomPlaysAndItsPayTimerStartsAfterNextPayThenEveryInterval() throws Exception {
        server.state().find("rooms", "room_id", "r1001")
                .put("is_free", "N").put("pay_interval", 60).put("next_pay", 30);
        // A paid room still plays its URL at once.
        VideoDetailScreenActivity room = openRoom(opened, "a1001");
        assertEquals("rtmp://127.0.0.1:1935/live/r1001", playing(room));
        Object player = ReflectionHelpers.getField(room, "playerController");
        // next_pay of 30 s becomes a first delay of 30000 ms and pay_interval of 60 s a period of
        // 60000 ms.
        assertEquals(30000, (int) ReflectionHelpers.getField(player, "delay"));
        assertEquals(60000, (int) ReflectionHelpers.getField(player, "period"));
        assertTrue(ReflectionHelpers.getField(player, "timer") != null);
    }

    @Test
    public void roomThatIsNotLiveShowsTheEndedViewAndAnUnknownAnchorOpensNothing() throws Exception {
        // 糖糖 (a1003) is not pushing: the loading mask stays with the ended text.
        final VideoDetailScreenActivity room = openRoom(opened, "a1003");
        final View mask = room.findViewById(R.id.loading_mask);
        // The ended view shows only after the play info answers, so the test waits for it.
        waitFor("the ended view", () -> room.findViewById(R.id.not_in_live).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, mask.getVisibility());
        assertEquals("直播已结束", text(mask, R.id.loading_desc));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown anchor gets a refusal toast and no room screen, so nothing is started from
        // the host.
        VideoDetailScreenActivity.loadRoom(host, "a9999");
        waitFor("the refusal", () -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
