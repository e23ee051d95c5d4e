package com.priberen.waa.live.quest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.PersonalInfo.PersonalTask;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Tasks and quests of a logged-in member (小鹿, 800 coins) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest extends AppTestCase {
    private JSONObject member;

    @Before
    public void setUp() throws Exception {
        // The test reads and writes this JSON row directly, so the coin asserts below see each
        // server-side change without fetching it again.
        member = server.state().find("users", "juid", "u1001");
        loggedInAs("u1001", "tok1001", "p1001").setCoin("800");
    }

    private PersonalTask openTasks() throws Exception {
        final PersonalTask tasks = Robolectric.buildActivity(PersonalTask.class).setup().get();
        // The share task (10000) is seeded at 1.
        waitFor("the task list", () -> "1".equals(text(tasks, R.id.personal_task_task3)));
        return tasks;
    }

    /** Opens the room the way a list does (by anchor id) and confirms the not-on-Wi-Fi prompt. */
    private VideoDetailScreenActivity openRoom(String anchorId) throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoDetailScreenActivity.loadRoom(host, anchorId);
        waitFor("the room info", () -> shadowOf(host).peekNextStartedActivity() != null);
        ActivityController<VideoDetailScreenActivity> controller =
                open(VideoDetailScreenActivity.class, shadowOf(host).getNextStartedActivity());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt only comes up when the network is not Wi-Fi, so it may be absent and is
        // clicked only if present.
        if (prompt != null) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return controller.get();
    }

    @Test
    public void watchingARoomCommitsUntilATaskIsDoneItsClaimPaysOnceAndASecondIsRefused() throws Exception {
        PersonalTask tasks = openTasks();
        assertEquals("0", text(tasks, R.id.personal_task_task4));

        // The room commits 60 s of watching each minute (quest 10001); the first step is at 10 min.
        VideoDetailScreenActivity room = openRoom("a1002");
        View onlineTask = room.findViewById(R.id.video_detail_online_task_layout);
        final QuestProgress online = (QuestProgress) QuestManager.getInstance().getQuestMap().get("10001");
        // Each minute of main-looper time should commit 60 s more, e.g. 600 s after minute 10. The
        // claim count stays "0" until 600 s, the first step, and turns "1" there.
        for (int minute = 1; minute <= 10; minute++) {
            final String watched = String.valueOf(minute * 60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            waitFor(watched + " s committed", () -> watched.equals(online.getSubProgress()));
            assertEquals(minute < 10 ? "0" : "1", text(onlineTask, R.id.video_online_task_claim_num));
        }
        assertEquals("1", online.getStage());
        assertEquals(800, member.getLong("waa_coin"));

        // Tapping the task claims the step's 10 coins, on the stand-in and in the account.
        onlineTask.findViewById(R.id.video_detail_online_task_icon).performClick();
        // A claim count back at "0" means the step was paid and nothing is left to claim.
        waitFor("the claim", () -> "0".equals(online.getClaimCount()));
        assertEquals("在线10分钟任务完成，获得10哇币", ShadowToast.getTextOfLatestToast());
        assertEquals(810, member.getLong("waa_coin"));
        assertEquals(810, AccountState.getInstance().getCoin());

        // Nothing is left to claim: a second tap pays nothing and tells how long to watch on.
        ShadowToast.reset();
        // The second tap on the same icon, with nothing to claim, only shows a toast. The coin
        // asserts below show that it pays nothing.
        onlineTask.findViewById(R.id.video_detail_online_task_icon).performClick();
        waitFor("the second claim", () -> ShadowToast.getLatestToast() != null);
        assertEquals("再观看20分钟即可领取哇币奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(810, member.getLong("waa_coin"));
        assertEquals(810, AccountState.getInstance().getCoin());

        // The task list shows the claimed step.
        PersonalTask again = openTasks();
        assertEquals("1", text(again, R.id.personal_task_task4));
    }

    @Test
    public void tasksDoneAfterTheQuestsWereClearedStillPayAndSaySo() throws Exception {
        openTasks();
        VideoDetailScreenActivity room = openRoom("a1002");
        // The quests are cleared, as a logout or a re-login clears them, while 小鹿 watches on.
        QuestManager.getInstance().clear();

        // A comment pays the danmaku task (a claim).
        ((EditText) room.findViewById(R.id.ll_bottom_layout).findViewById(R.id.chat_input_txt)).setText("你好");
        room.findViewById(R.id.chat_send_btn).performClick();
        waitFor("the danmaku task", () -> "第1次弹幕任务完成".equals(ShadowToast.getTextOfLatestToast()));

        // A share pays the share task (a commit).
        room.findViewById(R.id.anchor_share_btn).performClick();
        // The share screen's result (code 1) is handed back by hand, because no share screen runs
        // here.
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, 1, null);
        waitFor("the share task", () -> "分享任务完成".equals(ShadowToast.getTextOfLatestToast()));
        // 812 is the 800 seeded coins plus what the danmaku and share tasks paid.
        assertEquals(812, member.getLong("waa_coin"));
        assertEquals("812哇币", text(room, R.id.my_asset_wabi));
    }

    @Test
    public void taskReminderShowsWhileTasksRemainAndHidesWhenAllAreDone() throws Exception {
        openTasks();
        ActivityController<MainActivity> controller = open(MainActivity.class, null);
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.task_reminding).getVisibility());

        // Every daily task done and claimed.
        JSONObject quests = member.getJSONObject("quests");
        // A main progress with claim progress "0" marks each daily task as done and claimed, so no
        // task is left to remind of.
        quests.put("10000", progress("4", "0"));
        quests.put("10001", progress("3", "0"));
        quests.put("10002", progress("10", "0"));
        quests.put("10003", progress("1", "0"));
        final boolean[] done = new boolean[1];
        QuestManager.getInstance().loadQuests(main, () -> done[0] = true);
        waitFor("the quest list", () -> done[0]);
        // The reminder is only worked out again on resume, so a pause and resume are needed after
        // the quests reload.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.task_reminding).getVisibility());
    }

    /**
     * Builds one quest's progress row, in the shape the server keeps it, with no partial progress.
     */
    private static JSONObject progress(String main, String claim) throws Exception {
        return new JSONObject().put("sub_progress", "0").put("main_progress", main).put("claim_progress", claim);
    }
}
