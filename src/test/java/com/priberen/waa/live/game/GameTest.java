/*
 * Tests the game centre under Robolectric against the base case's test server: downloading a game
 * from its details, resuming a partly written file, a file the server has withdrawn, restoring
 * details in a fresh process, and exchanging a gift code. Each details screen is reached as a user
 * would reach it, by opening GameCenterActivity, tapping the game's row and building
 * GameDetailsActivity from the intent that tap started. Downloads are checked through
 * DownloadInfoDao's state, path and progress, and by comparing the bytes on disk with those the
 * server serves.
 */
package com.priberen.waa.live.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.PersonalInfo.PersonalGameGift;
import com.priberen.waa.live.PersonalInfo.PersonalGameGiftPeck;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.ApkDownloadTask;
import com.priberen.waa.live.account.AppUpdateInfo;
import com.priberen.waa.live.activity.GameCenterActivity;
import com.priberen.waa.live.activity.GameDetailsActivity;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.util.HomeRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import stubserver.SearchGameRoutes;

/** The game centre's downloads and the game gift codes, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTestCase {
    /** Lays the list out as on a screen, so its rows are views a user can touch. */
    private static void layOut(ListView list) {
        // A ListView creates child views only for rows inside its laid-out bounds, so without this
        // measure and layout getChildCount would be 0. The 1600-pixel height leaves room for the
        // rows the tests look for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    private static View rowNamed(ListView list, int nameId, String name) {
        layOut(list);
        // Only rows that fit in the laid-out height are searched, so a row further down would not
        // be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(nameId);
            // contentEquals compares against any CharSequence, so a styled text still matches its
            // plain name.
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** From the game centre's list to the game's details, as a user taps it. */
    private Intent detailsIntent(String gameName) throws Exception {
        final GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) center.findViewById(R.id.game_list)).getRefreshableView();
        // The count includes the list's header and footer rows, so more than 2 means at least one
        // game has arrived.
        waitFor("the games", () -> list.getAdapter().getCount() > 2);
        rowNamed(list, R.id.game_name, gameName).performClick();
        // The details may start only after the tap's work finishes. peek leaves the intent in
        // place, so the next line can still take it.
        waitFor("the details", () -> shadowOf(center).peekNextStartedActivity() != null);
        return shadowOf(center).getNextStartedActivity();
    }

    private static GameDetailsActivity openDetails(Intent intent) {
        return Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
    }

    private static void onWifi(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected Wi-Fi network, so the details screen starts or resumes a download
        // without asking first.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void aDownloadStoresTheWholeFileWithItsProgressAndTheButtonOffersToInstall() throws Exception {
        final GameDetailsActivity details = openDetails(detailsIntent("星际远征"));
        final Button button = (Button) details.findViewById(R.id.game_details_downloding_btn);
        // Before any download, the button offers to start one.
        assertEquals(details.getString(R.string.download_go_loading), button.getText().toString());

        button.performClick();
        // Off Wi-Fi the app asks first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final DownloadInfoDao dao = DownloadInfoDao.getInstance();
        // Waits for both the record's state and the button's text, since the stored record and the
        // button are updated separately.
        waitFor("the download", () -> dao.getState("g1") == 3
                && details.getString(R.string.download_instal).contentEquals(button.getText()));

        // The file on disk must equal, byte for byte, the APK the server serves for this game.
        assertArrayEquals(SearchGameRoutes.apkBytes("game_g1.apk"),
                Files.readAllBytes(new File(dao.getFilePath("g1")).toPath()));
        assertEquals("100.0%", dao.getProgress("g1"));
    }

    @Test
    public void anInterruptedDownloadFetchesOnlyWhatIsMissing() throws Exception {
        // The details intent is fetched first so that the game list, and HomeRepository.gamesById
        // with it, is loaded before the record is built from g2.
        Intent intent = detailsIntent("三国小将");
        // What an interrupted download leaves: the record in state 6 with its bytes done, and
        // the file at full length holding those bytes.
        byte[] whole = SearchGameRoutes.apkBytes("game_g2.apk");
        // The first 15000 bytes count as fetched; the rest of the file is still missing.
        int done = 15000;
        ApkDownloadTask record = new ApkDownloadTask((AppUpdateInfo) HomeRepository.gamesById.get("g2"));
        record.setTotalBytes(whole.length);
        record.setState(6);
        record.setDownloadedBytes(done);
        File file = new File(record.getFilePath());
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            // The file is sized to the full length up front, with the tail zero-filled, so its
            // length can't show how much is done; only the record's byte count does.
            raf.setLength(whole.length);
            raf.write(whole, 0, done);
        }
        final DownloadInfoDao dao = DownloadInfoDao.getInstance();
        // The record is stored before the details open, so the screen reads it and offers to go
        // on.
        dao.insertTask(record);

        final GameDetailsActivity details = openDetails(intent);
        final Button button = (Button) details.findViewById(R.id.game_details_downloding_btn);
        assertEquals(details.getString(R.string.download_go_on), button.getText().toString());
        // On Wi-Fi a resume goes on without asking.
        onWifi(details);

        button.performClick();
        waitFor("the rest", () -> dao.getState("g2") == 3
                && details.getString(R.string.download_instal).contentEquals(button.getText()));
        // Fetching from the start again would have counted past the length and written past the end.
        assertEquals("100.0%", dao.getProgress("g2"));
        // The whole file matching shows that the fetch went on from byte 15000 and wrote at that
        // offset.
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFileTheServerNoLongerHasEndsTheDownloadSoTheButtonStartsItAgain() throws Exception {
        Intent intent = detailsIntent("三国小将");
        // The file is withdrawn after the list came in: the server answers 404 for it.
        server.state().find("games", "game_id", "g2").put("download_url", "withdrawn");
        final GameDetailsActivity details = openDetails(intent);
        final Button button = (Button) details.findViewById(R.id.game_details_downloding_btn);
        // On Wi-Fi no dialog is raised, so the click starts the download directly.
        onWifi(details);

        button.performClick();
        // The main looper is left alone until the download's record is stored, so the screen
        // can't have handled the failure yet.
        final DownloadInfoDao dao = DownloadInfoDao.getInstance();
        // Polls every 10 ms, for at most 10 seconds, while getState still returns -1, without
        // idling the main looper; the loop ends once the record is stored or time runs out.
        long end = System.currentTimeMillis() + 10000;
        while (dao.getState("g2") == -1 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // With no file the record goes, so the next tap starts afresh; a record left waiting
        // would make the tap do nothing.
        waitFor("the failure", () -> dao.getState("g2") == -1);
        // With the record gone, the button again offers a fresh start.
        assertEquals(details.getString(R.string.download_go_loading), button.getText().toString());
    }

    @Test
    public void detailsRestoredAfterTheProcessWasKilledGoBackToTheGameCentre() throws Exception {
        Intent intent = detailsIntent("星际远征");
        Bundle saved = new Bundle();
        // Runs the details screen through setup, then saves its state into the bundle as the
        // system would before killing the process.
        Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().saveInstanceState(saved);
        // A new process has no game list yet.
        HomeRepository.games = new ArrayList();
        // Both the list and the id map are emptied, since a new process has neither.
        HomeRepository.gamesById = new HashMap();

        // Only create is run, with the saved bundle. With no game to show, the screen is expected
        // to finish at once.
        GameDetailsActivity restored = Robolectric.buildActivity(GameDetailsActivity.class, intent).create(saved).get();
        assertTrue(restored.isFinishing());
    }

    @Test
    public void aCdkeyIsExchangedOnceAndThenListedAmongTheUsersCodes() throws Exception {
        loggedInAs("u1001", "tok1001", "p1001");
        final PersonalGameGift gifts = Robolectric.buildActivity(PersonalGameGift.class).setup().get();
        final ListView list = ((PullToRefreshListView) gifts.findViewById(R.id.game_gift_list)).getRefreshableView();
        // The adapter is set only after the answer; more than 2 rows means gifts are present
        // beyond the header and footer.
        waitFor("the gifts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        // The gift for the other platform is left out; the list's header and footer rows count too.
        assertEquals(4, list.getAdapter().getCount());

        View row = rowNamed(list, R.id.Game_Name, "星际远征新手礼包");
        row.findViewById(R.id.Do_Exchange).performClick();
        // The code dialog appears only after the server's answer.
        waitFor("the code", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("XJYZ-7K2P-0001", ((TextView) dialog.findViewById(R.id.dialog_cdkey)).getText().toString());
        // Copying closes the dialog and puts the code on the clipboard, as the next checks show.
        dialog.findViewById(R.id.dialog_copy).performClick();
        assertFalse(dialog.isShowing());
        ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XJYZ-7K2P-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clears earlier toasts so that the wait below sees only a toast raised by the second tap.
        ShadowToast.reset();
        row.findViewById(R.id.Do_Exchange).performClick();
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
        // The server still holds a single exchange for p1001, so the second tap added nothing.
        assertEquals(1, server.state().where("cdkey_exchanges", "puid", "p1001").size());

        gifts.findViewById(R.id.game_gift_list_mine).performClick();
        Intent mineIntent = shadowOf(gifts).getNextStartedActivity();
        assertEquals(PersonalGameGiftPeck.class.getName(), mineIntent.getComponent().getClassName());
        PersonalGameGiftPeck mine = Robolectric.buildActivity(PersonalGameGiftPeck.class, mineIntent).setup().get();
        final ListView codes = ((PullToRefreshListView) mine.findViewById(R.id.game_gift_peck_list)).getRefreshableView();
        // More than 2 rows again means codes are listed beyond the header and footer.
        waitFor("my codes", () -> codes.getAdapter() != null && codes.getAdapter().getCount() > 2);
        View code = rowNamed(codes, R.id.Game_Name, "星际远征新手礼包");
        // The code listed among the user's codes is the one the exchange handed out.
        assertEquals("XJYZ-7K2P-0001", text(code, R.id.CDKey_Code));
    }
}
