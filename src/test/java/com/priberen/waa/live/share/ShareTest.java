/*
 * Checks sharing a room to WeChat chat, the WeChat timeline, Weibo and QQ; the opening of rooms
 * from pushed messages; and the loading of notices, with the app logged in as member u1004 against
 * the stub server. The SDK classes used here expose static fields: the answer fields decide what a
 * target app replies, and sent and lastShare record what the app handed over. setUp resets these
 * fields so no reply or record carries over between tests. share() walks the whole path. The
 * room's share button starts ShareActivity for a result, an icon click sends to the target, and
 * the answer runnable plays the reply through the SDK's entry activity. Pause then resume stands
 * for the return from the target app, after which the sheet's result code goes back to the room,
 * and reported() checks the commit that follows on the server.
 */
package com.priberen.waa.live.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.priberen.waa.live.AppTestCase;
import com.priberen.waa.live.PersonalInfo.PersonalSystemMessage;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.MainActivity;
import com.priberen.waa.live.activity.ShareActivity;
import com.priberen.waa.live.activity.StartActivity;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.gift.GiftManager;
import com.priberen.waa.live.notice.Notice;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.notification.PushClient;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.social.ShareHelper;
import com.priberen.waa.live.social.WBEntryActivity;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.Request;

/** Sharing a room, a pushed room and the notices, as 老王 (u1004) on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestCase {
    /**
     * Every target must get this link for room r1001; the Weibo text ends with it as well.
     */
    private static final String LINK = "https://sdk.streaming-app.example/share/r1001";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The puid given here is what reported() expects in every share commit.
        loggedInAs("u1004", "tok1004", "p1004").setNickname("老王");
        // WeChat installed, new enough for the timeline; no target has answered yet.
        WXAPIFactory.supportApi = 553779201;
        WXAPIFactory.answer = null;
        WXAPIFactory.sent.clear();
        WeiboShareSDK.answer = null;
        WeiboShareSDK.authAnswer = null;
        WeiboShareSDK.sent.clear();
        Tencent.answer = null;
        Tencent.lastShare = null;
        // Cleared so that a bind answer is set only by the push test.
        PushManager.answer = null;
        // As MainActivity does on start.
        ShareHelper.getInstance().init(app);
    }

    /** Opens 小鹿's room r1001 as its list does and goes on past the not-Wi-Fi prompt. */
    private VideoDetailScreenActivity openRoom() throws Exception {
        // A plain activity serves as the host that the managers and loadRoom need.
        Activity host = open(Activity.class, null).get();
        // The member's tasks, as the login loads them.
        QuestManager.getInstance().loadQuests(host, null);
        // The tasks are loaded as a login would load them; counting getAll requests on the server
        // shows the load went out.
        waitFor("the tasks", () -> received("Platquest/getAll").size() == 1);
        // The gift list survives in its singleton, so it is loaded only when empty.
        if (GiftManager.getInstance().getGifts().isEmpty()) {
            GiftManager.getInstance().loadGifts(host);
            waitFor("the gift list", () -> !GiftManager.getInstance().getGifts().isEmpty());
        }
        // loadRoom fetches anchor a1001's room from the server and starts the room screen; the
        // peek waits for that start, and getNextStartedActivity then consumes the intent the room
        // is built from.
        VideoDetailScreenActivity.loadRoom(host, "a1001");
        waitFor("the room info", () -> shadowOf(host).peekNextStartedActivity() != null);
        VideoDetailScreenActivity room = open(VideoDetailScreenActivity.class,
                shadowOf(host).getNextStartedActivity()).get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt only shows when the network is not Wi-Fi, so it is accepted only if it is
        // showing.
        if (prompt != null && prompt.isShowing()) {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return room;
    }

    /**
     * Shares the room through one icon of the share sheet; answer plays the target app's reply.
     * Hands the sheet's result back to the room and returns it.
     */
    private int share(VideoDetailScreenActivity room, int icon, Runnable answer) {
        room.findViewById(R.id.anchor_share_btn).performClick();
        // Taking the for-result intent consumes it, so each share reads its own sheet.
        ShadowActivity.IntentForResult sheet = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), sheet.intent.getComponent().getClassName());
        ActivityController<ShareActivity> controller = open(ShareActivity.class, sheet.intent);
        controller.get().findViewById(icon).performClick();
        // The reply is played after the click, because the target app answers only the share it
        // was just sent.
        answer.run();
        // Back from the target app.
        controller.pause().resume();
        // The sheet settles its result on resuming after the target, and must be finishing by
        // then.
        assertTrue(controller.get().isFinishing());
        int result = shadowOf(controller.get()).getResultCode();
        // Passing the result back to the room is what leads to the share commit that reported()
        // looks for.
        shadowOf(room).receiveResult(sheet.intent, result, null);
        return result;
    }

    private void weChatAnswers() {
        BaseResp ok = new BaseResp();
        // An errCode of 0 is a successful share; opening the entry activity delivers the reply the
        // way the SDK does.
        ok.errCode = 0;
        WXAPIFactory.answer = ok;
        open(WXEntryActivity.class, new Intent());
    }

    private void weiboAnswers() {
        BaseResponse ok = new BaseResponse();
        ok.errCode = 0;
        WeiboShareSDK.answer = ok;
        open(WBEntryActivity.class, new Intent());
    }

    /** The n-th report the stand-in got: the share task "10000", naming the target. */
    private void reported(int n, String target) throws Exception {
        // Each successful share adds one commit, so n counts the shares made so far in the test.
        waitFor("the share report", () -> received("Platquest/commit").size() == n);
        Request commit = received("Platquest/commit").get(n - 1);
        assertEquals("10000", commit.param("quest_id"));
        // quest_param names the target: "0" WeChat chat, "1" timeline, "2" Weibo, "3" QQ, as the
        // test below asserts.
        assertEquals(target, commit.param("quest_param"));
        assertEquals("p1004", commit.param("puid"));
    }

    @Test
    public void eachTargetGetsTheRoomsTitleAndLinkAndTheShareIsReportedToTheShareTask() throws Exception {
        VideoDetailScreenActivity room = openRoom();

        // The sheet's result codes are 3 for WeChat chat, 4 for the timeline, 2 for Weibo and 1
        // for QQ.
        assertEquals(3, share(room, R.id.we_chat_icon, this::weChatAnswers));
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.sent.get(0);
        assertEquals("小鹿的游戏间", friend.message.title);
        assertEquals(LINK, friend.message.mediaObject.webpageUrl);
        // Only the scene tells the chat share apart from the timeline share; title and link are
        // the same.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        reported(1, "0");

        assertEquals(4, share(room, R.id.wechat_friends_icon, this::weChatAnswers));
        SendMessageToWX.Req timeline = (SendMessageToWX.Req) WXAPIFactory.sent.get(1);
        assertEquals("小鹿的游戏间", timeline.message.title);
        assertEquals(LINK, timeline.message.mediaObject.webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        reported(2, "1");

        assertEquals(2, share(room, R.id.microblog_icon, this::weiboAnswers));
        // Weibo gets a single text, the content followed directly by the link, not a title.
        assertEquals("我正在看小鹿的直播，快来一起看吧！" + LINK,
                WeiboShareSDK.sent.get(0).multiMessage.textObject.text);
        reported(3, "2");

        // QQ answers within the icon click, so the answer runnable does nothing; this non-null
        // answer, unlike Tencent.CANCEL, plays a completed share.
        Tencent.answer = new Object();
        assertEquals(1, share(room, R.id.qq_icon, () -> { }));
        assertEquals("小鹿的游戏间", Tencent.lastShare.getString("title"));
        assertEquals(LINK, Tencent.lastShare.getString("targetUrl"));
        reported(4, "3");
    }

    /** The share sheet as a room opens it for 小鹿's room r1001. */
    private ActivityController<ShareActivity> openSheet() {
        // The extras are the ones a room passes; opened directly, only the sheet's own result code
        // is checked.
        return open(ShareActivity.class, new Intent(app, ShareActivity.class)
                .putExtra("host", "小鹿的游戏间")
                .putExtra("icon_url", app.getString(R.string.share_icon_url))
                .putExtra("content", "我正在看小鹿的直播，快来一起看吧！")
                .putExtra("app_url", LINK));
    }

    @Test
    public void aCancelledFailedOrImpossibleShareClosesWithNoResultToReport() throws Exception {
        // WeChat cancelled.
        ActivityController<ShareActivity> sheet = openSheet();
        sheet.get().findViewById(R.id.we_chat_icon).performClick();
        BaseResp cancelled = new BaseResp();
        // errCode -2 plays the user cancelling in WeChat.
        cancelled.errCode = -2;
        WXAPIFactory.answer = cancelled;
        open(WXEntryActivity.class, new Intent());
        sheet.pause().resume();
        assertTrue(sheet.get().isFinishing());
        // A cancelled result leaves the room nothing to report.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet.get()).getResultCode());

        // Weibo failed.
        sheet = openSheet();
        sheet.get().findViewById(R.id.microblog_icon).performClick();
        BaseResponse failed = new BaseResponse();
        failed.errCode = 2;
        failed.errMsg = "网络错误";
        WeiboShareSDK.answer = failed;
        open(WBEntryActivity.class, new Intent());
        sheet.pause().resume();
        assertTrue(sheet.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet.get()).getResultCode());

        // QQ cancelled.
        Tencent.answer = Tencent.CANCEL;
        sheet = openSheet();
        sheet.get().findViewById(R.id.qq_icon).performClick();
        assertTrue(sheet.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheet.get()).getResultCode());

        // No WeChat installed: nothing is sent and the sheet stays open.
        WXAPIFactory.supportApi = 0;
        ShareHelper.getInstance().init(app);
        sheet = openSheet();
        sheet.get().findViewById(R.id.we_chat_icon).performClick();
        sheet.pause().resume();
        // The one request recorded is the cancelled share above; the click here sent nothing.
        assertEquals(1, WXAPIFactory.sent.size());
        assertFalse(sheet.get().isFinishing());
    }

    @Test
    public void aPushedMessageWithARoomIdOpensThatRoom() throws Exception {
        // Push binds at start; the channel id is what the app logs in with.
        PushManager.answer = PushMessageReceiver.bind(0, "app1", "user1", "channel1", "req1");
        PushClient.getInstance().start(app, null);
        // The bind reply is handled on the main looper, so it is idled before the push id is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("channel1", PushClient.getInstance().getPushId());

        // Before the home data is loaded, the app starts from the start screen with the room.
        app.sendBroadcast(PushMessageReceiver.notificationClicked("小鹿开播了", "快来看",
                "{\"room_id\":\"r1001\"}").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // With no home data loaded yet, the click goes through StartActivity, carrying the room
        // id.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("r1001", next.getStringExtra("room_id"));

        // With it loaded, the main screen opens the room.
        HomeRepository.categoryNames.put("c1", "游戏");
        app.sendBroadcast(PushMessageReceiver.notificationClicked("阿杰开播了", "快来看",
                "{\"room_id\":\"r1002\"}").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next).get();
        // MainActivity starts the room itself once opened with the pushed id.
        waitFor("the room", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailScreenActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("r1002", ((java.util.HashMap<?, ?>) room.getSerializableExtra("all")).get("roomId"));

        // A message without a room opens nothing.
        app.sendBroadcast(PushMessageReceiver.notificationClicked("公告", "维护", "{}")
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // A message without room_id starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aNoticeFromTheStandInIsShownOnce() throws Exception {
        // Marking n2 read for u1004 on the server means the loaded notices show n2 read and n1
        // unread.
        server.state().find("users", "juid", "u1004").put("read_notices", new org.json.JSONArray().put("n2"));
        Activity host = open(Activity.class, null).get();

        // Loaded at the guest login and again at the member's login.
        NoticeManager.getInstance().loadNotices(host);
        waitFor("the notices", () -> NoticeManager.getInstance().getNotices().size() == 2);
        NoticeManager.getInstance().loadNotices(host);
        // The second load must not add duplicates: two requests reached the server, yet there are
        // still two notices.
        waitFor("the notices again", () -> received("platapp2/getNotices").size() == 2
                && NoticeManager.getInstance().getNotices().size() == 2);
        // Runs anything the second answer posted before the notices are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<?> notices = NoticeManager.getInstance().getNotices();
        assertEquals(2, notices.size());
        assertEquals("n1", ((Notice) notices.get(0)).getId());
        assertEquals("欢迎", ((Notice) notices.get(0)).getTitle());
        // Read flags are strings, "0" for unread and "1" for read.
        assertEquals("0", ((Notice) notices.get(0)).getRead());
        assertEquals("n2", ((Notice) notices.get(1)).getId());
        assertEquals("1", ((Notice) notices.get(1)).getRead());

        PersonalSystemMessage page = open(PersonalSystemMessage.class, null).get();
        ListView list = (ListView) page.findViewById(R.id.personal_system_message);
        // The messages page lists the same two notices the manager holds.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
