package com.priberen.waa.live.quest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priberen.waa.live.PersonalInfo.PersonalTask;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.MainActivity;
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

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Tasks and quests of a logged-in member (小鹿, 800 coins) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuestTest {
    private StubServer server;
    private JSONObject member;

    /** What QuestManager.claimReward (commit) and fetchQuestDetail (claim) hand back last. */
    private static class Answers implements QuestRewardListener, QuestProgressListener {
        int rewards;
        int progresses;
        String[] last;

        @Override
        public void onReward(String questId, String main, String sub, String claim) {
            rewards++;
            last = new String[]{questId, main, sub, claim};
        }

        @Override
        public void onProgress(String questId, String main, String sub, String claim, String coinChange,
                String ticketChange, String paid) {
            progresses++;
            last = new String[]{questId, main, sub, claim, coinChange, ticketChange, paid};
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.launch();
        for (Class<?> c : new Class<?>[]{PreferenceStore.class, UserSession.class, QuestManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        RuntimeEnvironment.getApplication().onCreate();
        // Logged in as LoginSuccessCallback leaves it.
        member = server.state().find("users", "juid", "u1001");
        AccountState account = AccountState.getInstance();
        account.reset();
        account.setAlias("u1001");
        account.setLanguage("tok1001");
        account.setDeviceId("p1001");
        account.setCoin("800");
    }

    @After
    public void tearDown() {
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

    private PersonalTask openTasks() throws Exception {
        final PersonalTask tasks = Robolectric.buildActivity(PersonalTask.class).setup().get();
        // The share task (10000) is seeded at 1.
        waitFor("the task list", () -> "1".equals(text(tasks, R.id.personal_task_task3)));
        return tasks;
    }

    @Test
    public void watchingCommitsUntilATaskIsDoneItsClaimPaysOnceAndASecondIsRefused() throws Exception {
        PersonalTask tasks = openTasks();
        assertEquals("0", text(tasks, R.id.personal_task_task4));

        // The room commits 60 s of watching each minute (quest 10001); the first step is at 10 min.
        final Answers answers = new Answers();
        for (int minute = 1; minute <= 10; minute++) {
            final int n = minute;
            QuestManager.getInstance().claimReward(tasks, "10001", "60", answers);
            waitFor("commit " + n, () -> answers.rewards == n);
            assertEquals(minute < 10 ? "0" : "1", answers.last[3]);
        }
        assertEquals("600", answers.last[2]);
        QuestProgress online = (QuestProgress) QuestManager.getInstance().getQuestMap().get("10001");
        assertEquals("1", online.getStage());
        assertEquals("1", online.getClaimCount());
        assertEquals(800, member.getLong("waa_coin"));

        // The claim pays the step's 10 coins, on the stand-in and in the account.
        QuestManager.getInstance().fetchQuestDetail(tasks, "10001", answers);
        waitFor("the claim", () -> answers.progresses == 1);
        assertEquals("Y", answers.last[6]);
        assertEquals("10", answers.last[4]);
        assertEquals(810, member.getLong("waa_coin"));
        assertEquals(810, AccountState.getInstance().getCoin());
        assertEquals("0", online.getClaimCount());

        // Nothing is left to claim: the second claim pays nothing.
        QuestManager.getInstance().fetchQuestDetail(tasks, "10001", answers);
        waitFor("the second claim", () -> answers.progresses == 2);
        assertEquals("N", answers.last[6]);
        assertEquals(810, member.getLong("waa_coin"));
        assertEquals(810, AccountState.getInstance().getCoin());

        // The task list shows the claimed step.
        PersonalTask again = openTasks();
        assertEquals("1", text(again, R.id.personal_task_task4));
    }

    @Test
    public void taskReminderShowsWhileTasksRemainAndHidesWhenAllAreDone() throws Exception {
        openTasks();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.task_reminding).getVisibility());

        // Every daily task done and claimed.
        JSONObject quests = member.getJSONObject("quests");
        quests.put("10000", progress("4", "0"));
        quests.put("10001", progress("3", "0"));
        quests.put("10002", progress("10", "0"));
        quests.put("10003", progress("1", "0"));
        final boolean[] done = new boolean[1];
        QuestManager.getInstance().loadQuests(main, () -> done[0] = true);
        waitFor("the quest list", () -> done[0]);
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.task_reminding).getVisibility());
        controller.pause().stop().destroy();
    }

    private static JSONObject progress(String main, String claim) throws Exception {
        return new JSONObject().put("sub_progress", "0").put("main_progress", main).put("claim_progress", claim);
    }
}
