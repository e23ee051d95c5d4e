/*
 * Runs StartActivity through its splash and checks which screen it opens next, given the stub
 * server's app record; setting that record's version to 1000 makes the start offer an update.
 * start() launches the activity and steps the main looper in 100 ms steps. It returns the next
 * started intent, or null once a dialog is showing or ten seconds have passed. The activity is
 * kept in started so a test can keep polling it after answering the dialog. What the start stored
 * is read back through the PreferenceStore and UserSession singletons.
 */
package com.priberen.waa.live.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.activity.IntroGuideActivity;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.StartActivity;
import com.priberen.waa.live.download.UpdateChecker;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;

/** The start: splash, update check, login check, preloads, then the guide or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {
    private StartActivity started;

    /** Launches StartActivity as the launcher does and runs it until it starts the next screen. */
    private Intent start(Intent intent) throws InterruptedException {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Kept so a test can keep polling the same activity after start() returns null for a
        // dialog.
        started = activity;
        // The deadline is wall-clock time, because the start also waits on background requests
        // that the looper's clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Advances the clock too, so the 2 s splash delay passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the intent consumes it, so a second start() sees only its own activity's next
            // screen.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // A showing dialog means the start waits on the user, so polling stops with null
            // instead of running to the deadline.
            if (dialog != null && dialog.isShowing()) {
                return null;
            }
            // A short real sleep lets background threads progress between looper steps.
            Thread.sleep(10);
        }
        return null;
    }

    private static Intent launcherIntent() {
        // The action and category the launcher uses; the pushed-room test adds a room_id extra to
        // it.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void firstStartOpensTheGuideAndStoresTheVersionNextStartOpensMain() throws Exception {
        // The first start is expected to store this code.
        int version = NetworkUtil.getVersionCode(RuntimeEnvironment.getApplication());

        Intent next = start(launcherIntent());
        assertNotNull("the start opened nothing", next);
        assertEquals(IntroGuideActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default for a missing key, so a match means the start stored the version.
        assertEquals(version, PreferenceStore.getInstance().getInt("version_code", -1));
        // The start logged in a guest.
        assertNotNull(UserSession.getInstance().getCurrentUserId());

        // The version stored by the first start makes the second one skip the guide.
        next = start(launcherIntent());
        assertNotNull("the second start opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offeredUpdateDeclinedStillEntersAndAPushedRoomSkipsTheGuide() throws Exception {
        server.state().app().put("version", 1000);

        Intent next = start(launcherIntent().putExtra("room_id", "r1002"));
        // Null here is the dialog case, not the deadline: the dialog is read right below.
        assertNull("entered before the update was answered", next);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否更新？", shadowOf(dialog).getMessage().toString());
        // The negative button declines the update.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        long end = System.currentTimeMillis() + 10000;
        // Polls the kept activity the same way start() does, now that the dialog is answered.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(started).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("declining the update did not enter the app", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The pushed room id is passed on to the main screen.
        assertEquals("r1002", next.getStringExtra("room_id"));
        // The pushed room skips the guide and leaves the version unstored.
        assertEquals(-1, PreferenceStore.getInstance().getInt("version_code", -1));
    }

    @Test
    public void acceptedUpdateDownloadsOverWifiAndTheFinishedDownloadOpensTheInstaller() throws Exception {
        server.state().app().put("version", 1000);
        assertNull("entered before the update was answered", start(launcherIntent()));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the accept click posted, including queueing the download.
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The id returned when the download was queued is the key for finding its request in the
        // shadow.
        long id = UpdateChecker.getDownloadId();
        DownloadManager.Request request = downloads.getRequest(id);
        assertNotNull("no download was enqueued", request);
        assertEquals(server.state().app().getString("apk_url"), shadowOf(request).getUri().toString());
        // The download is allowed on Wi-Fi only.
        assertEquals(DownloadManager.Request.NETWORK_WIFI, shadowOf(request).getAllowedNetworkTypes());

        // The system reports the download done; the manifest's receiver opens the installer.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the same id, which lets the receiver match it to the
        // update download.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull("the finished download opened nothing", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK MIME type makes the view intent open the package installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The shadow's cursor has no real local filename, so only the file: scheme is checked.
        assertEquals("file", install.getData().getScheme());
    }
}
