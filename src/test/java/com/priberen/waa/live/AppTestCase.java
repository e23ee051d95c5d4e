package com.priberen.waa.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priberen.waa.live.Login.LoginActivity;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.account.SearchHistory;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.account.UserDetail;
import com.priberen.waa.live.activity.MineUnionActivity;
import com.priberen.waa.live.activity.guild.GuildManager;
import com.priberen.waa.live.callback.LoginListener;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.notification.PushClient;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.social.ShareHelper;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.util.DownloadFactory;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.LoginNavigator;
import com.priberen.waa.live.util.PreferenceStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.Request;
import stubserver.StubServer;

/**
 * What the Robolectric tests share: the server stand-in, an app started afresh with nobody logged
 * in, the activities opened with open() (destroyed after the test), and helpers that wait on the
 * main looper and work the screens.
 */
public abstract class AppTestCase {
    protected StubServer server;
    protected final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        // The server is launched before the app's onCreate below, so requests made at start-up
        // reach it.
        server = StubServer.launch();
        // The app's singletons and caches outlive a test's application in Robolectric's sandbox.
        drop(PreferenceStore.class, UserSession.class, QuestManager.class, NoticeManager.class, MessageClient.class,
                ShareHelper.class, PushClient.class, UnionInfo.class, DownloadInfoDao.class, SearchHistory.class);
        // AccountState is not in the drop list. It is reset in place instead.
        loggedOut();
        // The home data lives in static fields. Each one is emptied so lists filled by one test do
        // not show up in the next.
        HomeRepository.banners = new ArrayList();
        HomeRepository.anchors = new ArrayList();
        HomeRepository.rooms = new ArrayList();
        HomeRepository.categoryNames.clear();
        HomeRepository.roomListsById.clear();
        HomeRepository.roomById.clear();
        HomeRepository.games = new ArrayList();
        HomeRepository.gamesById = new HashMap();
        HomeRepository.topAnchors = new ArrayList();
        HomeRepository.topNewbies = new ArrayList();
        HomeRepository.tuhaoUsers = new ArrayList();
        HomeRepository.topGonghuis = new ArrayList();
        HomeRepository.rankSummary = new UserDetail();
        DownloadFactory.downloadMap.clear();
        DownloadFactory.preparedDownloadMap.clear();
        GuildManager.clearGuilds();
        MineUnionActivity.getMemberList().clear();
        // Runs last, so app start-up sees the fresh singletons, the emptied caches and the new
        // server.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void stopApp() {
        // Only controllers made through open() are in this list. Activities built directly with
        // Robolectric are not destroyed here.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        // The socket is closed before the server it talks to stops.
        MessageClient.getInstance().disconnect();
        server.stop();
    }

    /** Drops the singletons' instances, so the next getInstance() makes a new one. */
    protected static void drop(Class<?>... singletons) throws Exception {
        for (Class<?> c : singletons) {
            // Every class passed in must declare a static field named "instance". Otherwise
            // NoSuchFieldException fails the setup.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    protected static void loggedOut() {
        AccountState account = AccountState.getInstance();
        // Resets first, then clears the ids, so no id set by an earlier test survives.
        account.reset();
        account.setJuid(null);
        account.setJutoken(null);
        account.setPlatUid(null);
    }

    /** The account as LoginSuccessCallback leaves it for a seeded user. */
    protected static AccountState loggedInAs(String juid, String token, String puid) {
        // Only sets local state; nothing is sent to the server.
        AccountState account = AccountState.getInstance();
        account.reset();
        account.setJuid(juid);
        account.setJutoken(token);
        account.setPlatUid(puid);
        return account;
    }

    /** Runs the main looper, where the HTTP client posts its answers, until done holds (10 s at most). */
    protected static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // The limit is 10 s of real time. idle() runs only what is due now, and the 10 ms sleep
        // gives the HTTP threads time to post their answers.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // Fails the test rather than returning, so callers can assert right after.
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static String text(Activity activity, int id) {
        // Throws if the id is missing from the layout or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, just as typing would.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // performClick reaches the view even if another view covers it; tap() is for when that
        // matters. idle() then runs what the click posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of the view through the window, so whichever view is on top there takes the tap. */
    protected static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a view at (100, 400) of size 200×80 is tapped at (200, 440).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time, so they read as a tap, not a long press.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // idleFor moves the clock 200 ms, so click handlers posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Opens the activity that from started last, which must be of the given type. */
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Throws NullPointerException if from started nothing.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    protected static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_user_name, phone);
        type(login, R.id.login_user_pass, password);
        click(login, R.id.login_login_button);
    }

    /** Logs in on the login screen with the seed's password, and waits for it to close and loaded to hold. */
    protected void logIn(String phone, String what, Callable<Boolean> loaded) throws Exception {
        final LoginActivity login = open(LoginActivity.class, null).get();
        logIn(login, phone, "123456");
        waitFor("the login and " + what, () -> login.isFinishing() && loaded.call());
    }

    /** Logs in from the activity with a seeded phone number (password 123456), as the login screen does. */
    protected static void logInFrom(Activity activity, String phone, final String puid) throws Exception {
        // LoginNavigator takes the password already hashed with md5. The listener does nothing;
        // the wait below watches AccountState instead.
        LoginNavigator.login(activity, phone, StubServer.md5("123456"), false, new LoginListener() {
            public void onLoggedIn() { }
            public void onReply(JSONObject reply) { }
            public void onClose() { }
            public void onLoginFailed() { }
        });
        // puid must not be null.
        waitFor("the login", () -> puid.equals(AccountState.getInstance().getPlatUid()));
    }

    /** The requests the stand-in got on the path, in order. */
    protected List<Request> received(String path) {
        List<Request> found = new ArrayList<>();
        // The server adds requests from its own threads, so they are read under its lock, and the
        // copy returned can be used after the lock is released.
        synchronized (server.received) {
            for (Request r : server.received) {
                if (r.path.equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }
}
