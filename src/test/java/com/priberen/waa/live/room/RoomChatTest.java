/*
 * Exercises chat, danmaku, gifts and voice input in a room opened with RoomWatchTest.openRoom,
 * checking both the screen and the StubServer. A second member is added as a raw WebSocketClient.
 * It joins at the chat URL the server hands out and posts form requests signed the same way the
 * app signs its requests. Tests act through the room's views (send button, gift panel, voice
 * panel), then check the other member's received frames, the requests and table rows the server
 * recorded, and the WebView, danmaku view, toasts and AccountState. setUp gives u1004 5000 coins
 * and no tickets and resets the static voice-recognition switches, so each test starts from the
 * same account and recognizer state.
 */
package com.priberen.waa.live.room;

import static com.priberen.waa.live.room.RoomWatchTest.openRoom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.voice.VoiceRecognizer;
import com.baidu.voicerecognition.android.VoiceRecognitionClient;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import stubserver.StubServer;

/** Chat, danmaku, gifts and voice input in 小鹿's room (r1001), watched by 老王 (u1004, 5000 coins). */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest extends AppTestCase {
    /**
     * The second member's socket; it stays null unless a test calls joinAs阿杰, and closeOther
     * closes it after the test.
     */
    private Member other;

    /** A second member of the room, 阿杰 (u1002): a plain web-socket client that posts over HTTP. */
    private class Member extends WebSocketClient {
        /**
         * Frames arrive on the WebSocket client's own thread while the test polls from the test
         * thread, hence the synchronized list; entries keep arrival order, so index 0 is the first
         * frame received.
         */
        final List<String> got = Collections.synchronizedList(new ArrayList<>());

        Member(String url) throws Exception {
            // The URI constructor throws on a malformed chat_url, which is why the constructor
            // declares Exception.
            super(new URI(url));
        }

        /**
         * WebSocketClient declares these callbacks abstract, so they must be overridden; only
         * onMessage records anything.
         */
        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            got.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    @Before
    public void setUp() throws Exception {
        // Coins and tickets are set as strings, while getCoin is later compared as a number (5002,
        // 4500); zero tickets is what makes the ticket-priced gift refused in the gift test.
        AccountState account = loggedInAs("u1004", "tok1004", "p1004");
        account.setNickname("老王");
        account.setCoin("5000");
        account.setTicket("0");
        // These recognizer fields are static and outlive a test; clearing them keeps a start code
        // or answer set by the voice test from leaking into the next one.
        VoiceRecognizer.isRecognizing = false;
        VoiceRecognitionClient.answer = null;
        VoiceRecognitionClient.startCode = 0;
    }

    @After
    public void closeOther() throws Exception {
        if (other != null) {
            // closeBlocking waits for the close handshake, so no socket thread is still adding to
            // got when the next test starts.
            other.closeBlocking();
        }
    }

    /** Posts as 阿杰, signed as BaseRequest signs; returns the reply. */
    private JSONObject postAs阿杰(String path, String... params) throws Exception {
        // The sign is md5 of "secret/key/random" with the app's key and secret from the server
        // state and the current milliseconds as random, the same three fields the app's own
        // requests carry.
        JSONObject app = server.state().app();
        String random = Long.toString(System.currentTimeMillis());
        StringBuilder body = new StringBuilder("game_id=" + app.getString("app_key") + "&random=" + random
                + "&sign=" + StubServer.md5(app.getString("app_secret") + "/" + app.getString("app_key") + "/" + random)
                + "&juid=u1002&jutoken=tok1002");
        // params alternate name and value, so ("room_id", "r1001", "message", "666") appends
        // "&room_id=r1001&message=666"; only values are URL-encoded, and an odd count would fail
        // at params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            body.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes the Scanner return the whole body as one token; an empty body
        // would make next() throw, and an error status makes getInputStream throw before that.
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** 阿杰 joins the room's chat at the URL the room's play info gives him. */
    private void joinAs阿杰(String roomId) throws Exception {
        // The chat URL comes from the "result" object of the play-info reply for that room.
        JSONObject info = postAs阿杰("platpay/getLiveRoomUrl", "room_id", roomId).getJSONObject("result");
        other = new Member(info.getString("chat_url"));
        // connectBlocking returns false when the handshake fails, so a refused join fails here and
        // not later as a timeout.
        assertTrue(other.connectBlocking());
    }

    private static void chatConnected() throws Exception {
        // The connection's private state is read by reflection; casting to Object selects
        // String.valueOf(Object), which turns a null state into "null" and does not throw.
        waitFor("the room's chat", () -> "Connected".equals(String.valueOf((Object) ReflectionHelpers.getField(
                ReflectionHelpers.getField(MessageClient.getInstance(), "connection"), "state"))));
    }

    private static String lastChatLine(VideoDetailScreenActivity room) {
        // The chat page gets each new line as a loaded URL, so the last loaded URL stands for the
        // newest line; String.valueOf turns "nothing loaded yet" into "null", keeping contains()
        // from throwing.
        return String.valueOf(shadowOf((WebView) room.findViewById(R.id.chat_info_box_webview)).getLastLoadedUrl());
    }

    @Test
    public void commentsPassBetweenTwoMembersIntoChatListAndDanmaku() throws Exception {
        // Anchor a1001's room is r1001, the room joinAs阿杰 and the HTTP posts below name.
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        chatConnected();
        joinAs阿杰("r1001");

        // The seeded history is written into the chat page once it has loaded.
        WebView chat = (WebView) room.findViewById(R.id.chat_info_box_webview);
        // Robolectric's WebView loads no page, so the test fires onPageFinished itself; that
        // callback is what makes the screen write the seeded history.
        shadowOf(chat).getWebViewClient().onPageFinished(chat, "file:///android_asset/video_chat.html");
        waitFor("the history", () -> lastChatLine(room).contains("早上好"));

        // The quests load, as at 老王's login.
        final boolean[] quests = new boolean[1];
        // The quest list must be in before the comment is sent, otherwise there is no comment task
        // to pay the reward checked below.
        QuestManager.getInstance().loadQuests(room, () -> quests[0] = true);
        waitFor("the quests", () -> quests[0]);

        // 老王 comments; 阿杰's client gets it, from 老王.
        ((EditText) room.findViewById(R.id.ll_bottom_layout).findViewById(R.id.chat_input_txt)).setText("主播你好");
        room.findViewById(R.id.chat_send_btn).performClick();
        // The assertions read got.get(0), so they rely on this comment being the first frame the
        // second member receives after joining.
        waitFor("the relayed comment", () -> !other.got.isEmpty());
        JSONObject event = new JSONObject(other.got.get(0));
        assertEquals("WS0001", event.getString("msg_id"));
        assertEquals("u1004", event.getString("from_uid"));
        assertEquals("主播你好", event.getJSONObject("msg_body").getString("comment"));
        assertEquals("老王", event.getJSONObject("msg_body").getString("nickname"));
        // The comment task pays 2 coins for it; the toast counts the comment.
        waitFor("the comment task", () -> AccountState.getInstance().getCoin() == 5002);
        assertEquals("第1次弹幕任务完成", ShadowToast.getTextOfLatestToast());

        // In full screen, 阿杰's comment reaches 老王's chat list and danmaku.
        room.findViewById(R.id.video_tool_full).performClick();
        // Posting with u1002's credentials makes the server relay the message over the socket to
        // the room's screen, which must already be in full screen so the danmaku view receives it.
        assertEquals("ok", postAs阿杰("plattvrec/playerMessage", "room_id", "r1001", "message", "666").getString("status"));
        final DanmakuView danmaku = (DanmakuView) room.findViewById(R.id.danmaku_view);
        waitFor("the danmaku", () -> !danmaku.getDanmakus().isEmpty());
        BaseDanmaku item = danmaku.getDanmakus().get(0);
        assertEquals("666", item.text);
        assertTrue(lastChatLine(room).contains("\"comment\":\"666\""));
        assertTrue(lastChatLine(room).contains("阿杰"));
    }

    @Test
    public void aCommentArrivingWhileTheRoomIsCoveredIsInItsChatListAsWritten() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        chatConnected();
        WebView chat = (WebView) room.findViewById(R.id.chat_info_box_webview);
        // Fired by hand again so the chat page counts as loaded before lines arrive.
        shadowOf(chat).getWebViewClient().onPageFinished(chat, "file:///android_asset/video_chat.html");

        // Another screen covers the room while 阿杰 comments; the WebView percent-decodes the
        // javascript: URL before it runs it.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // openRoom appends the room's controller last, so pausing it pauses the room screen.
        controller.pause();
        // The message contains a literal "%20"; postAs阿杰 encodes it for the form body, so the
        // server stores exactly "文件名a%20b.txt".
        assertEquals("ok", postAs阿杰("plattvrec/playerMessage", "room_id", "r1001", "message", "文件名a%20b.txt").getString("status"));
        // The wait runs while the room is paused, so the line must reach the chat list without a
        // resume.
        waitFor("the comment", () -> lastChatLine(room).contains("文件名"));
        controller.resume();
        // Decoding once, as the WebView does, must still leave the literal "%20" in the comment,
        // so the line shown is the text as written.
        assertTrue(Uri.decode(lastChatLine(room)).contains("\"comment\":\"文件名a%20b.txt\""));
    }

    @Test
    public void aSecondCommentInsideTheIntervalIsRefused() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        EditText input = (EditText) room.findViewById(R.id.ll_bottom_layout).findViewById(R.id.chat_input_txt);
        View send = room.findViewById(R.id.chat_send_btn);

        // Empty, and over 60 bytes, are refused before anything is sent.
        send.performClick();
        // Clicking with an empty input; the toast is shown without any request.
        assertEquals("发言内容不能为空", ShadowToast.getTextOfLatestToast());
        // 21 CJK characters at three UTF-8 bytes each make 63 bytes, above the 60-byte limit.
        input.setText("一二三四五六七八九十一二三四五六七八九十一");
        send.performClick();
        assertEquals("发言内容太长了", ShadowToast.getTextOfLatestToast());
        // received lists the requests the server got for a path; zero proves both refusals
        // happened before sending.
        assertEquals(0, received("plattvrec/playerMessage").size());

        input.setText("第一条");
        send.performClick();
        // An accepted comment clears the input at once.
        assertEquals("", input.getText().toString());
        // The server's interval (5 s) applies once its answer is in.
        waitFor("the interval", () -> (long) ReflectionHelpers.getField(room, "lastCommentTime") > 0);

        input.setText("第二条");
        send.performClick();
        assertEquals("发言太快了，请稍后再发", ShadowToast.getTextOfLatestToast());
        // A refused comment stays in the input for another try.
        assertEquals("第二条", input.getText().toString());
        // The short sleep and looper idle give any late send time to show up, so the count of one
        // request below rules out a delayed second send.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, received("plattvrec/playerMessage").size());
        // The room's chat rows are the seeded history row plus the one accepted comment; the
        // refused second comment left no row.
        assertEquals(2, server.state().where("chats", "room_id", "r1001").size());
    }

    @Test
    public void aSentGiftLowersTheBalanceByItsPriceAndAGiftBeyondItIsRefused() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        // Opening the gift panel shows the grid of gifts loaded by openRoom.
        room.findViewById(R.id.video_small_gift).performClick();
        View panel = room.findViewById(R.id.video_small_gift_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView gifts = (GridView) panel.findViewById(R.id.gift_list);

        // 鲜花 costs 1 ticket; 老王 has none.
        gifts.performItemClick(null, 0, 0);
        // With position 0 selected and no tickets, the present button refuses locally; no sendGift
        // request reaches the server.
        panel.findViewById(R.id.video_small_gift_present).performClick();
        assertEquals("钱不够，去找良辰吧。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, received("platlive/sendGift").size());

        // 跑车 costs 500 coins (老王 has had today's gift reward, so no quest pays him back).
        int given = server.state().where("gift_history", "anchor_id", "a1001").size();
        gifts.performItemClick(null, 2, 2);
        assertEquals("500", text(panel, R.id.select_gift_price));
        panel.findViewById(R.id.video_small_gift_present).performClick();
        // 5000 minus the 500-coin price gives 4500, checked in AccountState, the panel's label and
        // the server's users row.
        waitFor("the gift", () -> AccountState.getInstance().getCoin() == 4500);
        assertEquals("4500哇币", text(panel, R.id.my_asset_wabi));
        JSONObject user = server.state().find("users", "juid", "u1004");
        assertEquals(4500, user.getLong("waa_coin"));
        // Exactly one history row was added for this gift.
        assertEquals(given + 1, server.state().where("gift_history", "anchor_id", "a1001").size());
    }

    @Test
    public void voiceInputPutsWhatWasHeardIntoTheChatInput() throws Exception {
        final VideoDetailScreenActivity room = openRoom(opened, "a1001");
        View panel = room.findViewById(R.id.vk_voice_view);
        // The panel shows while listening; closing it ends the recognition.
        room.findViewById(R.id.image_yuyin).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        room.findViewById(R.id.vk_voice_close_btn_layout).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());

        // A start the recognizer refuses leaves nothing running, so the next tap starts anew.
        VoiceRecognitionClient.startCode = 5;
        room.findViewById(R.id.image_yuyin).performClick();
        assertTrue(!VoiceRecognizer.isRecognizing);
        VoiceRecognitionClient.startCode = 0;

        // The answer is set before the tap, so it is ready when the result is delivered.
        VoiceRecognitionClient.answer = Arrays.asList("主播加油");
        room.findViewById(R.id.image_yuyin).performClick();
        assertTrue(VoiceRecognizer.isRecognizing);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Tapping the progress area ends listening and delivers the answer into the chat input.
        room.findViewById(R.id.vk_voice_progress_layout).performClick();
        assertEquals("主播加油", text(room.findViewById(R.id.ll_bottom_layout), R.id.chat_input_txt));
        assertTrue(!VoiceRecognizer.isRecognizing);
    }
}
