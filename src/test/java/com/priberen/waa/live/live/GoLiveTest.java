/*
 * Drives the live-broadcast flow end to end under Robolectric, logged in as account u1003. Setup
 * binds a RecScreenService instance as the service the app receives when it binds, so the
 * recorder's fields show what the app asked for. Helpers read the server side (room lists through
 * HomeRepository, the room record, received requests) and the device side (float windows from the
 * shadow WindowManager, the screen-capture prompt), so each test can check both after a start or a
 * stop. press only clicks through the dialog, start also drains the main looper so the queued
 * start runs, and a screen broadcast then needs grantCapture before recording begins.
 */
package com.priberen.waa.live.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.LiveCamActivity;
import com.priberen.waa.live.activity.LiveSettingActivity;
import com.priberen.waa.live.application.WAALiveApplication;
import com.priberen.waa.live.social.ShareHelper;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.util.HomeRepository;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.vk.media.record.RecScreenService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Going live as the anchor 糖糖 (room r1003, category c3, not live in the seed) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoLiveTest extends AppTestCase {
    private Application app;
    private Activity host;
    /**
     * The recorder whose binder the app gets; tests read its url, width, height, mode and state
     * after the app configures it.
     */
    private RecScreenService recorder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loggedInAs("u1003", "tok1003", "p1003");
        // Every test starts from state 0, the value the tests assert after a stop; 2 is asserted
        // while live.
        WAALiveApplication.getInstance().setState(0);
        // The recorder as the system would bind it.
        RecScreenService.prepareResult = 0;
        recorder = new RecScreenService();
        // Registering this binder for RecScreenService's component makes the app's bindService
        // connect to this very recorder instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RecScreenService.class), recorder.onBind(null));
        host = open(Activity.class, null).get();
        // Categories load asynchronously, so the wait on a non-empty categoryNames lets later
        // category picks and room lists find their names.
        HomeRepository.loadCategories(host, null);
        waitFor("the categories", () -> !HomeRepository.categoryNames.isEmpty());
    }

    /** The live rooms of a category as the app's room list loads them from the stand-in. */
    private List<String> liveRooms(String category) throws Exception {
        // A one-element array lets the lambda set the flag, since a captured local must be
        // effectively final.
        final boolean[] loaded = {false};
        // Page 0 of the category; the callback ignores ok and only records that the load finished.
        HomeRepository.loadRoomList(host, category, 0, (ok, response) -> loaded[0] = true);
        waitFor("the room list", () -> loaded[0]);
        // roomListsById maps a category to its room ids, and each id is cast to String.
        List<?> ids = (List<?>) HomeRepository.roomListsById.get(category);
        List<String> rooms = new ArrayList<>();
        for (Object id : ids) {
            rooms.add((String) id);
        }
        return rooms;
    }

    /** A view of the float windows, or null when none shows it. */
    private View floating(int id) {
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // Float windows are added through the WindowManager rather than an activity, so the
        // shadow's added root views are searched and the first one holding the id is returned.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            View found = window.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // Tests assert this null to show a float window was removed after a stop.
        return null;
    }

    /** 阿杰 (u1002) comments in the room over HTTP, signed as BaseRequest signs. */
    private void commentAs阿杰(String roomId, String message) throws Exception {
        // This local hides the field of the same name: here app is the server's app record holding
        // app_key and app_secret.
        JSONObject app = server.state().app();
        // The sign is md5 of secret, key and random joined by slashes; with secret S, key K and
        // random 1700 it is md5 of "S/K/1700".
        String random = Long.toString(System.currentTimeMillis());
        String body = "game_id=" + app.getString("app_key") + "&random=" + random
                + "&sign=" + StubServer.md5(app.getString("app_secret") + "/" + app.getString("app_key") + "/" + random)
                + "&juid=u1002&jutoken=tok1002&room_id=" + roomId + "&message=" + URLEncoder.encode(message, "UTF-8");
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl() + "plattvrec/playerMessage").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 reply fails here rather than later as a comment that never arrives.
        assertEquals(200, http.getResponseCode());
    }

    /** Taps the float chat's title bar, which opens or closes the chat; returns the chat window's height then. */
    private int tapChatTitle() {
        View title = floating(R.id.live_float_chat_tile);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point read as a tap, not a drag of the float
        // window.
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // The root's layout params are the ones the window manager holds, so the height is the
        // size the app gave the window after the tap.
        return title.getRootView().getLayoutParams().height;
    }

    /** Opens the live setting page and waits for the room's config to fill it. */
    private LiveSettingActivity openSetting() throws Exception {
        LiveSettingActivity setting = open(LiveSettingActivity.class, null).get();
        EditText name = (EditText) setting.findViewById(R.id.live_room_name);
        // The room name is filled from the room's config on the server, so seeing its seeded value
        // means loading is done.
        waitFor("the live config", () -> name.getText().toString().equals("糖糖的户外"));
        return setting;
    }

    /**
     * Types the title and presses start, going on past the not-Wi-Fi warning; the dialog hands
     * that on through the main looper, which has not run yet.
     */
    private void press(LiveSettingActivity setting, String title) {
        ((EditText) setting.findViewById(R.id.live_room_name)).setText(title);
        setting.findViewById(R.id.start_live_btn).performClick();
        // The latest dialog may be left over from an earlier step, hence the isShowing check
        // before confirming.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private void start(LiveSettingActivity setting, String title) {
        press(setting, title);
        // Draining the main looper runs the confirmed start; the call-ringing test uses press
        // alone to act while the start is still pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants the screen-capture prompt that a screen broadcast asks for. */
    private void grantCapture(LiveSettingActivity setting) throws Exception {
        ShadowActivity shadow = shadowOf(setting);
        // The prompt appears only after the start request returns, so it is polled for.
        waitFor("the screen-capture prompt", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult prompt = shadow.getNextStartedActivityForResult();
        // The setting page asks for the capture with request code 1.
        assertEquals(1, prompt.requestCode);
        Bundle extras = new Bundle();
        // The result carries a Binder under the extra key a media projection result uses.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder());
        shadow.receiveResult(prompt.intent, Activity.RESULT_OK, new Intent().putExtras(extras));
        // Idling lets the page handle the result and set up the recorder before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startingWithATitleListsTheRoomLiveAndStoppingTakesItOut() throws Exception {
        // The room must be absent before starting, or the later contains check would prove
        // nothing.
        assertFalse(liveRooms("c3").contains("r1003"));
        LiveSettingActivity setting = openSetting();

        start(setting, "糖糖今晚开黑");
        grantCapture(setting);

        assertEquals(2, WAALiveApplication.getInstance().getState());
        assertTrue(liveRooms("c3").contains("r1003"));
        // The title is saved on the server's room record, not just shown on the page.
        assertEquals("糖糖今晚开黑", server.state().find("rooms", "room_id", "r1003").getString("room_name"));
        // The recorder pushes to the room's stream, portrait as the room is set.
        assertEquals("rtmp://127.0.0.1:1935/live/r1003", recorder.url);
        assertEquals(720, recorder.width);
        assertEquals(1280, recorder.height);
        assertEquals(RecScreenService.RECORDING, recorder.state);
        assertEquals(View.VISIBLE, floating(R.id.live_float_tool_bg).getVisibility());

        // The float chat shows the viewers the stand-in counts, asked every 5 minutes.
        server.state().find("rooms", "room_id", "r1003").put("user_count", 42);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("the viewer count", () -> ((TextView) floating(R.id.live_float_chat_watcher_num))
                .getText().toString().startsWith("42"));

        // A viewer's comment reaches the float chat as written; its WebView percent-decodes the
        // javascript: URL before it runs it.
        waitFor("the room's chat", () -> "Connected".equals(String.valueOf((Object) ReflectionHelpers.getField(
                ReflectionHelpers.getField(MessageClient.getInstance(), "connection"), "state"))));
        // The %20 checks escaping: after one percent-decode of the loaded URL the comment must
        // still read %20.
        commentAs阿杰("r1003", "文件名a%20b.txt");
        final WebView chat = (WebView) floating(R.id.live_float_chat_webview);
        waitFor("the comment", () -> String.valueOf(shadowOf(chat).getLastLoadedUrl()).contains("文件名"));
        assertTrue(Uri.decode(shadowOf(chat).getLastLoadedUrl()).contains("\"comment\":\"文件名a%20b.txt\""));
        int open = (int) app.getResources().getDimension(R.dimen.floatview_chat_height_max);
        // The chat starts closed, so one tap opens it to floatview_chat_height_max.
        assertEquals(open, tapChatTitle());

        // The float tool's stop asks first; confirming ends the broadcast.
        floating(R.id.live_float_tool_stop).performClick();
        // Stop first shows a confirm view in a float window; its OK sends stopLive.
        floating(R.id.live_stop_confirm_OK).performClick();
        waitFor("the stop", () -> received("Plattvrec/stopLive").size() == 1);
        assertFalse(liveRooms("c3").contains("r1003"));
        assertEquals(0, WAALiveApplication.getInstance().getState());
        assertEquals(RecScreenService.STOPPED, recorder.state);
        // After the stop both float windows are gone, so their views are no longer found.
        assertNull(floating(R.id.live_float_tool_stop));
        assertNull(floating(R.id.live_float_chat_watcher_num));
        // The setting page stays open after a stop, which lets the same page go live again below.
        assertFalse(setting.isFinishing());

        // Going live again shows the float tool open and the float chat closed, as the first time.
        start(setting, "糖糖今晚开黑");
        grantCapture(setting);
        assertEquals(View.VISIBLE, floating(R.id.live_float_tool_bg).getVisibility());
        // The same height after one tap shows the chat starts closed again, since a tap on an open
        // chat closes it.
        assertEquals(open, tapChatTitle());
    }

    @Test
    public void theShareIconsHandTheAnchorsRoomLinkToWeChatAndQQ() throws Exception {
        WXAPIFactory.supportApi = 553779201;
        // These share SDK fields are static, so sent and lastShare are cleared to leave only this
        // test's shares.
        WXAPIFactory.sent.clear();
        Tencent.answer = null;
        Tencent.lastShare = null;
        ShareHelper.getInstance().init(app);
        LiveSettingActivity setting = openSetting();
        String link = "https://sdk.streaming-app.example/share/r1003";

        setting.findViewById(R.id.live_set_share_weixin_icon).performClick();
        // The last request sent is the one this click made.
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
        assertEquals("我的直播间", friend.message.title);
        // Both icons must hand over the same room link, checked against link for each.
        assertEquals(link, friend.message.mediaObject.webpageUrl);

        setting.findViewById(R.id.live_set_share_qq_icon).performClick();
        assertEquals("我的直播间", Tencent.lastShare.getString("title"));
        assertEquals(link, Tencent.lastShare.getString("targetUrl"));
    }

    @Test
    public void anEmptyOrOverlongTitleIsRefusedAndNothingIsSent() throws Exception {
        LiveSettingActivity setting = openSetting();

        // A title of spaces only counts as empty, so blanks are not taken as a title.
        start(setting, "   ");
        assertEquals(setting.getString(R.string.room_name_empty_err), ShadowToast.getTextOfLatestToast());
        // This title is 21 characters long, which the page refuses as too long.
        start(setting, "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals(setting.getString(R.string.room_name_length_err), ShadowToast.getTextOfLatestToast());

        // A final idle drains anything still queued, so a late start request would show in the
        // count below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, received("Plattvrec/startLive").size());
        assertEquals(0, WAALiveApplication.getInstance().getState());
        // The room's live flag on the server never became Y.
        assertFalse(server.state().find("rooms", "room_id", "r1003").getString("live").equals("Y"));
    }

    @Test
    public void aPickedCategoryListsTheRoomThereAndTheScreenGoingOffStopsIt() throws Exception {
        LiveSettingActivity setting = openSetting();
        setting.findViewById(R.id.live_room_game_select_btn).performClick();
        ((GridView) setting.findViewById(R.id.category_list)).performItemClick(null, 0, 0);
        assertEquals("游戏", text(setting, R.id.live_category_name));
        start(setting, "锁屏测试");
        grantCapture(setting);
        assertTrue(liveRooms("c1").contains("r1003"));
        assertFalse(liveRooms("c3").contains("r1003"));

        // Screen-off arrives as a system broadcast to the app's receiver, which stops the live
        // broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor("the stop", () -> received("Plattvrec/stopLive").size() == 1);
        assertFalse(liveRooms("c1").contains("r1003"));
        assertEquals(0, WAALiveApplication.getInstance().getState());
    }

    @Test
    public void aCallRingingWhileTheStartIsPendingEndsTheBroadcastOnceStarted() throws Exception {
        LiveSettingActivity setting = openSetting();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the call state only changes what a query returns; the broadcast sent after press
        // is what tells the app.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);

        // The call comes in while the start request is out.
        press(setting, "来电测试");
        // Sent before the looper runs, so the call arrives while the start request is still out.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

        waitFor("the stop", () -> received("Plattvrec/stopLive").size() == 1);
        // The start still reached the server once, and the stop followed it, so the call is acted
        // on after the start completes.
        assertEquals(1, received("Plattvrec/startLive").size());
        assertFalse(liveRooms("c3").contains("r1003"));
        assertEquals(0, WAALiveApplication.getInstance().getState());
        // No capture was asked for.
        assertNull(shadowOf(setting).peekNextStartedActivityForResult());
    }

    @Test
    public void aCameraRoomStreamsFromTheCameraPageWhichANetworkErrorCloses() throws Exception {
        JSONObject room = server.state().find("rooms", "room_id", "r1003");
        // stream_mode 1 on the room record makes the page open the camera page instead of asking
        // for screen capture.
        room.put("stream_mode", "1");
        LiveSettingActivity setting = openSetting();
        start(setting, "镜头前");

        waitFor("the camera page", () -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent cam = shadowOf(setting).getNextStartedActivity();
        assertEquals(LiveCamActivity.class.getName(), cam.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1:1935/live/r1003", cam.getStringExtra("url"));
        // The room is already listed live before the camera page opens.
        assertTrue(liveRooms("c3").contains("r1003"));

        LiveCamActivity camera = open(LiveCamActivity.class, cam).get();
        // Idling lets the camera page bind the recorder and hand it the stream URL.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rtmp://127.0.0.1:1935/live/r1003", recorder.url);
        assertEquals(1, recorder.mode);

        // The recorder reports code 3000, which the camera page answers with the toast below,
        // finishing itself and releasing the recorder.
        recorder.report(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertTrue(camera.isFinishing());
        assertEquals(RecScreenService.RELEASED, recorder.state);

        // Back on the setting page, which is still live, the close button stops the broadcast.
        setting.findViewById(R.id.live_close_btn).performClick();
        waitFor("the stop", () -> received("Plattvrec/stopLive").size() == 1);
        assertFalse(liveRooms("c3").contains("r1003"));
        assertEquals(0, WAALiveApplication.getInstance().getState());
        // As after the float tool's stop, the setting page stays open.
        assertFalse(setting.isFinishing());
    }
}
