/*
 * Plays one live room and runs its chat, gifts, reports, voice input and online-task counter
 * around the video. Room details come from the launch intent, and two parallel sets of controls
 * are built: one for the small portrait screen and one for full screen. screenMode and focusState
 * decide which set a shared method acts on. Each playback request (first start, refresh, source
 * switch, decoder switch) disables the refresh and source controls and shows the loading view,
 * then calls loadPlayInfo with its own callback; applyStreamConfig re-enables those controls. Chat
 * messages go to a web view, and in full screen also to a danmaku overlay. onCreate builds the
 * views before the timers, and onStart starts playback.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.player.DanmakuController;
import com.priberen.waa.live.activity.player.LoadingView;
import com.priberen.waa.live.activity.player.PlaybackListener;
import com.priberen.waa.live.activity.player.PlayerHost;
import com.priberen.waa.live.activity.player.VideoPlayerController;
import com.priberen.waa.live.adapter.GiftAdapter;
import com.priberen.waa.live.socket.ChatMessage;
import com.priberen.waa.live.socket.ChatMessageBody;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.socket.MessageListener;
import com.priberen.waa.live.gift.Gift;
import com.priberen.waa.live.gift.GiftManager;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.quest.QuestProgress;
import com.priberen.waa.live.quest.QuestProgressListener;
import com.priberen.waa.live.quest.QuestRewardListener;
import com.priberen.waa.live.api.ChatHistoryRequest;
import com.priberen.waa.live.api.CheckAttentionRequest;
import com.priberen.waa.live.api.LiveRoomInfoRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.SendMessageRequest;
import com.priberen.waa.live.stream.StreamOption;
import com.priberen.waa.live.stream.StreamConfig;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.PresetMessages;
import com.priberen.waa.live.util.UiUtils;
import com.priberen.waa.live.voice.VoiceCallback;
import com.priberen.waa.live.voice.VoiceRecognizer;
import com.priberen.waa.live.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

public class VideoDetailScreenActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, PlayerHost, MessageListener, QuestProgressListener, QuestRewardListener {

    /**
     * Request code passed to startActivityForResult when the share screen opens. onActivityResult
     * only acts on results carrying this code, and turns the result code into a commit of quest
     * "10000".
     */
    private final int shareRequestCode = 1;
    /**
     * Static, so it outlives any one instance. loadRoom and refreshRoom store the calling activity
     * here before their room-info request runs.
     */
    static Activity currentActivity;
    /**
     * Snapshot of AccountState.isUnlinked(), taken in onCreate and taken again in onResume, so it
     * follows login changes made on other screens.
     */
    private boolean unlinked;

    /**
     * Input focus state, as set in this class: 0 is the player in small mode, 1 is the small chat
     * input, 2 is the player in full mode, and 3 is the top comment input in full mode. onClick
     * and the voice branch check it to return focus to the player.
     */
    int focusState;

    /**
     * Codes compared with the "roomOrientation" extra. onCreate sets isHorizontal only when the
     * extra equals horizontalOrientation, so any other value gives the vertical layouts.
     */
    private String horizontalOrientation = "0";
    private String verticalOrientation = "1";
    String roomId;
    private boolean isHorizontal;
    String roomName;
    String anchorId;
    private String anchorName;
    private String anchorSex;
    private String anchorAvatarUrl;
    String attentionCount;
    String welcomeText;
    private String nickname;

    /**
     * Raw list of ChatMessage objects. flushChatMessages posts them from the last element to the
     * first.
     */
    final List chatMessages = new ArrayList();

    /**
     * screenHeight is the display height in pixels, read in onCreate. rootHeight starts at 0, so
     * until it is updated the gift and inform panels record a show request but stay hidden.
     */
    int screenHeight;
    int rootHeight = 0;
    private static final int[] DANMAKU_COLORS = {0xFFFFFFFF, 0xFFFF9800, 0xFFFF4EA1};
    private static final String[] DANMAKU_COLOR_HEX = {"#FF0000", "#FFFF98", "#FFFF4E"};

    /**
     * Holds the list of source groups. sourceGroupIndex picks the outer group and sourceIndex the
     * option inside it, both starting at 0 in onCreate.
     */
    StreamConfig streamConfig;
    int sourceGroupIndex;
    int sourceIndex;
    String sourceId;
    /**
     * switchSource copies the current selection here before overwriting it, so the selection that
     * was active before the switch is still known afterwards.
     */
    int previousSourceGroupIndex;
    int previousSourceIndex;
    String previousSourceId;
    /**
     * Read from PreferenceStore (default false) in onCreate. initViews checks the hard or soft
     * decoder radio to match it.
     */
    boolean hardwareDecode;
    /**
     * 0 for the small screen, 1 for full screen. Only enterFullScreen and exitFullScreen set it
     * after startup. onKeyDown, the quick-list methods, focusPlayer and the timer methods branch
     * on it.
     */
    int screenMode;
    boolean isFullScreen;
    /**
     * Width and height of the video frame's layout params, saved when full screen is entered and
     * used to rebuild the small layout when it is left.
     */
    private int savedWidth;
    private int savedHeight;
    /**
     * sendComment rejects a comment while the current time is below this value. onStart resets it
     * to 0, which lifts any wait.
     */
    long lastCommentTime;
    int selectedGiftIndex;
    String informReason;

    /**
     * flushChatMessages posts the stored messages only when both flags are true. Neither flag is
     * set in the methods of this class.
     */
    boolean chatReady = false;
    boolean chatPending = false;

    RelativeLayout onlineTaskLayout;
    private RelativeLayout fullOnlineTaskLayout;
    private ImageView onlineTaskIcon;
    private ImageView fullOnlineTaskIcon;
    private TextView onlineTaskNum;
    private TextView fullOnlineTaskNum;
    /**
     * 60-second countdown created in initOnlineTask. requestOnlineTask restarts it after each
     * commit, onReward cancels it once the day's online task is finished, and onStop cancels it.
     */
    private CountDownTimer onlineTaskTimer;
    /**
     * Whether the online-task badge should show. enterFullScreen and exitFullScreen use it to pick
     * VISIBLE or GONE. initOnlineTask and onReward clear it when the task is finished or the user
     * is unlinked.
     */
    boolean onlineTaskActive = true;

    VideoView videoView;
    VideoPlayerController playerController;
    LoadingView loadingView;

    ImageView refreshButton;
    private ImageView backButton;
    private ImageView fullButton;
    /**
     * 5-second countdown with 1-second ticks, built in createTimers and cancelled in onStop.
     */
    CountDownTimer bufferTimer;

    private ImageView fullBackBtn;
    private ImageView danmakuToggleImg;
    ToggleButton lockBtn;
    private ImageView fullVoiceImg;
    private ImageView topVoiceImg;

    RelativeLayout lockControlLayout;

    private LinearLayout chatSendLayout;
    Button chatSendBtn;
    EditText chatInput;

    private RelativeLayout danmakuToggleLayout;
    private RelativeLayout bottomLayout;

    TextView fullRoomName;
    private EditText fullChatInput;
    EditText topCommentInput;

    FrameLayout toolsFrame;

    LinearLayout chatInfoView;
    WebView chatWebView;

    RelativeLayout fullTopInputLayout;
    private Button topSendBtn;
    LinearLayout sourceSelectLayout;

    RelativeLayout fullToolLayout;
    private RelativeLayout fullBackLayout;
    RelativeLayout fullRefreshLayout;
    ImageView fullRefreshImg;
    private RelativeLayout fullVoiceLayout;

    private RadioGroup sourceRadioGroup;
    private RadioGroup encodeRadioGroup;

    RadioButton encodeSoftRadio;
    RadioButton encodeHardRadio;

    TextView sourceNameText;
    RelativeLayout rightToolLayout;

    ImageView shareBtn;

    ImageView attentionButton;
    boolean attentionFlag;

    LinearLayout smallGiftLayout;
    private RelativeLayout smallGiftPanel;
    private GridView giftGrid;
    GiftAdapter giftAdapter;
    private TextView selectGiftName;
    private TextView selectGiftPrice;
    private TextView selectGiftType;
    private TextView selectGiftDesc;

    private ImageView giftCloseBtn;
    private RelativeLayout giftCloseLayout;

    TextView myWabiText;
    TextView myKedoubiText;

    RelativeLayout smallRechargeLayout;
    RelativeLayout smallPresentLayout;

    RelativeLayout fullGiftLayout;
    private GridView fullGiftList;
    private TextView fullGiftName;
    private TextView fullGiftPrice;
    private TextView fullGiftType;
    private TextView fullGiftDesc;
    TextView fullWabiText;
    TextView fullKedoubiText;
    RelativeLayout fullGiftPresent;
    TextView fullGiftRecharge;
    private RelativeLayout fullGiftBtn;
    private ImageView fullGiftBtnImg;

    FrameLayout rootLayout;
    private ViewGroup videoContainer;

    private DanmakuController danmakuController;
    private RelativeLayout anchorLayout;
    private ImageView anchorAvatar;
    private ImageView anchorSexImg;
    private TextView anchorNickname;
    TextView watchNumText;

    private RelativeLayout voiceLayout;
    private ImageView voiceImg;
    private AnimationDrawable voiceAnimation;

    private RelativeLayout voiceProgressLayout;
    private TextView voiceFinishText;
    private TextView voiceProgressText;
    private ImageView voiceView;
    private ImageView voiceStaticImg;
    private ImageView voiceWaitingImg;
    private Animation voiceWaitingAnim;

    private ImageView voiceCloseBtn;
    private RelativeLayout voiceCloseLayout;
    private VoiceRecognizer voiceRecorder;
    private ImageView voiceBtn;

    RelativeLayout quickLayout;
    private ListView quickList;
    private TextView quickInputBtn;

    RelativeLayout fullQuickLayout;
    private ListView fullQuickList;
    private TextView fullQuickInputBtn;

    private ImageView informBtn;
    private RelativeLayout informLayout;
    private TextView informTitle;
    private ListView informReasonList;
    private LinearLayout informCloseBtn;

    RelativeLayout informConfirmLayout;
    private RelativeLayout informCancelBtn;
    private RelativeLayout informCommitBtn;
    private TextView informRoomName;
    private TextView informReasonView;

    /**
     * These record the requested panel state, not what is on screen. showGiftPanel and
     * showInformPanel set them even when rootHeight keeps the views hidden.
     */
    boolean giftPanelVisible = false;
    boolean informPanelVisible = false;

    /**
     * Set to true in initViews. The full-screen button only calls enableDanmaku when this is still
     * true, so the overlay is not turned back on after the user turns it off.
     */
    boolean danmakuEnabled;

    /**
     * Each listener gets this activity so it can call its package-private methods and fields.
     */
    View.OnClickListener panelToggleListener = new PanelToggleClickListener(this);
    private View.OnClickListener lockListener = new LockClickListener(this);
    private View.OnClickListener backListener = new ExitRoomClickListener(this);
    private View.OnClickListener danmakuToggleListener = new ToggleOverlayClickListener(this);
    private View.OnClickListener quickInputListener = new QuickListToggleClickListener(this);
    private View.OnClickListener sendCommentListener = new SendCommentClickListener(this);
    private View.OnClickListener hideQuickListener = new HidePanelClickListener(this);
    private View.OnClickListener overlayTapListener = new OverlayTapListener(this);

    private CompoundButton.OnCheckedChangeListener encodeCheckListener = new EncodeModeCheckListener(this);
    private CompoundButton.OnCheckedChangeListener sourceCheckListener = new SourceCheckListener(this);

    private VoiceCallback voiceRecordListener = new SpeechRecognitionCallback(this);
    private View.OnClickListener giftBtnListener = new FullGiftClickListener(this);
    private View.OnClickListener sendGiftListener = new SendGiftClickListener(this);
    private View.OnClickListener rechargeListener = new RechargeClickListener(this);

    /**
     * Four separate callbacks for loadPlayInfo, one for each kind of request: first load, source
     * switch, refresh and decoder switch. The reply of each request therefore reaches the handler
     * for that request.
     */
    PlaybackListener playerStateCallback = new RoomLoadHandler(this);
    private PlaybackListener switchCallback = new RoomSwitchHandler(this);
    private PlaybackListener refreshCallback = new RoomRefreshHandler(this);
    private PlaybackListener encodeSwitchCallback = new EncodeTypeSwitchHandler(this);

    private Html.ImageGetter imageGetter = new HtmlImageGetter(this);

    /**
     * Nothing happens for a null roomInfo. The values go into a HashMap under the extra "all"
     * because HashMap is Serializable. onCreate reads the map back with getSerializableExtra and
     * calls equals on roomOrientation, so that value must not be null.
     */
    public static void showRoomInfo(Activity parentActivity, LiveRoomInfo roomInfo) {
        if (roomInfo != null) {
            Intent intent = new Intent();
            intent.setClass(parentActivity, VideoDetailScreenActivity.class);

            HashMap map = new HashMap();
            map.put("anchorName", roomInfo.getAnchorName());
            map.put("roomId", roomInfo.getRoomId());
            map.put("roomName", roomInfo.getRoomName());
            map.put("roomOrientation", roomInfo.getRoomOrientation());
            map.put("anchorAvatarUrl", roomInfo.getAnchorAvatar());
            map.put("anchorSex", roomInfo.getAnchorSex());
            map.put("anchorAttentionCount", roomInfo.getAttentionCount());
            map.put("anchorId", roomInfo.getAnchorId());
            intent.putExtra("all", map);

            parentActivity.startActivity(intent);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Log.v("onclick", " == onConfigurationChanged in");
        super.onConfigurationChanged(configuration);
        Log.v("onclick", " == onConfigurationChanged out");
    }

    /**
     * Replaces the chat web view's layout params with its current measured width and height in
     * pixels. From then on the web view keeps that size, even if its parent is resized, for
     * example while the keyboard is open. This runs on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        int linearHeight = chatWebView.getHeight();
        int linearWidth = chatWebView.getWidth();

        // The new params are LinearLayout params, so the web view's parent must be a LinearLayout
        // (chatInfoView in initViews).
        chatWebView.setLayoutParams(new LinearLayout.LayoutParams(linearWidth, linearHeight));

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * All three timers tick once a second: both tool-hide timers run for 3 seconds and the buffer
     * timer for 5. onCreate calls this after initViews, and onStart, enterFullScreen and
     * exitFullScreen use these timers, so it must run before any of them.
     */
    private void createTimers() {
        toolsHideTimer = new HideCountdownTimer(this, 3000L, 1000L);
        fullToolsHideTimer = new FullHideCountdownTimer(this, 3000L, 1000L);
        bufferTimer = new RefreshCountdownTimer(this, 5000L, 1000L);
    }

    /**
     * Called from onStart (directly or after the non-wifi dialog) and from onError. The source and
     * refresh controls stay disabled so that no second load starts while this one is pending. The
     * reply goes to playerStateCallback.
     */
    final void startPlayback() {
        loadingView.show();
        loadingView.showSpinner();
        loadingView.setText(getString(R.string.live_text_linking));

        sourceSelectLayout.setEnabled(false);
        refreshButton.setEnabled(false);
        fullRefreshLayout.setEnabled(false);
        fullRefreshImg.setEnabled(false);
        playerController.loadPlayInfo(roomId, playerStateCallback);
    }

    /**
     * INVISIBLE rather than GONE, so the hidden bars keep their space in the layout.
     */
    final void hideToolsFrame() {
        this.toolsFrame.setVisibility(View.INVISIBLE);
    }

    final void showToolsFrame() {
        this.toolsFrame.setVisibility(View.VISIBLE);
    }

    final void hideFullToolLayout() {
        this.fullToolLayout.setVisibility(View.INVISIBLE);
    }

    final void showFullToolLayout() {
        this.fullToolLayout.setVisibility(View.VISIBLE);
    }

    private void hideFullTopInput() {
        this.fullTopInputLayout.setVisibility(View.INVISIBLE);
    }

    private void showFullTopInput() {
        this.fullTopInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Requested orientation 0 is landscape and 1 is portrait (the Android ActivityInfo constants).
     * Orientation is requested only when it differs from the current request. Horizontal rooms go
     * to landscape, and vertical rooms stay in portrait but take the whole display.
     */
    private void enterFullScreen() {
        isFullScreen = true;
        if (isHorizontal) {
            if (this.getRequestedOrientation() != 0) {
                Log.v("onclick()", "getRequestedOrientation() come ");
                this.setRequestedOrientation(0);
            }
        } else {
            if (this.getRequestedOrientation() != 1) {
                Log.v("onclick()", "getRequestedOrientation() come ");
                this.setRequestedOrientation(1);
            }
        }
        // The small tool bar and its hide timer are stopped first, so that timer cannot act on the
        // small controls while full screen is shown.
        hideToolsFrame();
        toolsHideTimer.cancel();
        anchorLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        chatInfoView.setVisibility(View.GONE);
        // onlineTaskIcon is assigned in initOnlineTask, so this check skips the badge swap if that
        // setup has not run.
        if (onlineTaskIcon != null) {
            onlineTaskLayout.setVisibility(View.INVISIBLE);
            fullOnlineTaskLayout.setVisibility(onlineTaskActive ? View.VISIBLE : View.GONE);
        }

        // Hides the status bar. exitFullScreen clears this flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        FrameLayout videoTextureView = (FrameLayout) findViewById(R.id.video_all_FrameLayout);
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(outSize.x, outSize.y);

        // The small size is saved before the frame gets the full-display params. A second call
        // without exitFullScreen in between would save the full size instead.
        savedHeight = videoTextureView.getLayoutParams().height;
        savedWidth = videoTextureView.getLayoutParams().width;
        Log.v("onclick()", "[width]:" + params.width + "[height]:" + params.height);

        // The frame takes the display size reported by Display.getSize, for example 1920 x 1080 on
        // a landscape 1080p screen.
        videoTextureView.setLayoutParams(params);
        this.videoView.setVideoSize(0, 0);
        videoView.setVideoLayout(2);
        showFullToolLayout();
        this.lockControlLayout.setVisibility(View.VISIBLE);
        // screenMode becomes 1 only after the full tools are shown and their timer has started, so
        // code run earlier in this method still sees small-mode state.
        this.fullToolsHideTimer.start();
        this.screenMode = 1;
    }

    /**
     * Always returns to portrait, whatever the room orientation. The tool, lock and danmaku views
     * are hidden before the small layout is restored.
     */
    private void exitFullScreen() {
        isFullScreen = false;
        danmakuController.hide();

        if (this.getRequestedOrientation() != 1) {
            Log.v("onclick()", "getRequestedOrientation() come ");
            this.setRequestedOrientation(1);
        }
        // Runs while screenMode is still 1, so hideQuickList hides the full-screen quick list and
        // not the small one.
        hideQuickList();
        hideFullToolLayout();
        this.lockControlLayout.setVisibility(View.INVISIBLE);
        // Stops the full-screen hide timer, so it cannot act after the small layout is back.
        // toolsHideTimer is restarted at the end instead.
        fullToolsHideTimer.cancel();
        onlineTaskLayout.setVisibility(onlineTaskActive ? View.VISIBLE : View.GONE);
        if (onlineTaskIcon != null) {
            onlineTaskIcon.setImageDrawable(getResources().getDrawable(R.drawable.video_online_task_small));
        }
        // Clears FLAG_FULLSCREEN by masking it out of the window attributes and writing them back.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        FrameLayout videoTextureView = (FrameLayout) findViewById(R.id.video_all_FrameLayout);
        // Restores the width and height that enterFullScreen saved.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(savedWidth, savedHeight);
        Log.v("onclick()", "[width]:" + params.width + "[height]:" + params.height);
        videoTextureView.setLayoutParams(params);
        this.videoView.setVideoSize(0, 0);
        videoView.setVideoLayout(2);

        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int heightdp = 210;//固定高度
        // 210 dp converted to pixels and rounded to the nearest pixel. At density 2.0 this gives
        // 420.5, which becomes 420; at density 1.5 it gives 315.5, which becomes 315. initViews
        // uses the same formula.
        int heightpx = (int) (metrics.density * heightdp + 0.5f);

        // The small video uses the full display width in pixels and the fixed height computed
        // above, with layout mode 1, the same values initViews sets.
        this.videoView.setVideoSize(outSize.x, heightpx);
        videoView.setVideoLayout(1);

        this.anchorLayout.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.VISIBLE);
        this.chatInfoView.setVisibility(View.VISIBLE);
        showToolsFrame();
        toolsHideTimer.start();
        this.screenMode = 0;
    }

    /**
     * Shows the ended view with the "ended" text and no spinner, then stops the video. onPrepared
     * and onBufferingEnd hide the ended view again.
     */
    final void showEndedState() {
        this.loadingView.show();
        this.loadingView.hideSpinner();
        this.loadingView.showEndedView();
        this.loadingView.setText(getString(R.string.live_text_ended));
        this.videoView.stopPlayback();
    }

    /**
     * Same as showEndedState, but without the ended view: only the "interrupted" text is shown
     * before the video stops.
     */
    final void showInterrupted() {
        this.loadingView.show();
        this.loadingView.hideSpinner();
        this.loadingView.setText(getString(R.string.live_text_interrupted));
        this.videoView.stopPlayback();
    }

    /**
     * Context for PlayerHost. applyStreamConfig also uses it to inflate the radio buttons.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * sourceGroupIndex and sourceIndex must be valid for the current source list. Only an empty outer list
     * or an empty group is skipped; an out-of-range index throws.
     */
    final void updateSourceName() {
        List gameSources = streamConfig.getGameStreamOptions();
        if (gameSources.size() > 0) {
            List firstGroup = (List) gameSources.get(sourceGroupIndex);

            if (firstGroup.size() > 0) {
                StreamOption item = (StreamOption) firstGroup.get(sourceIndex);
                this.sourceNameText.setText(item.getName());
            }
        }
    }

    /**
     * Exactly one radio, the one at sourceGroupIndex/sourceIndex, ends up checked. Every other radio in
     * every group is cleared.
     */
    final void updateSourceSelection() {
        List gameSources = streamConfig.getGameStreamOptions();
        for (int i = 0; i < gameSources.size(); i++) {
            List oneGroup = (List) gameSources.get(i);
            for (int j = 0; j < oneGroup.size(); j++) {
                StreamOption item = (StreamOption) oneGroup.get(j);
                if (i == sourceGroupIndex && j == sourceIndex) {
                    setRadioChecked(item.getRadioButton(), true);
                    item.getRadioButton().setChecked(true);
                } else {
                    setRadioChecked(item.getRadioButton(), false);
                    item.getRadioButton().setChecked(false);
                }
            }
        }
    }
    /**
     * Created in createTimers, so they are null until onCreate has run. toolsHideTimer serves the
     * small screen and fullToolsHideTimer the full screen.
     */
    CountDownTimer toolsHideTimer;
    CountDownTimer fullToolsHideTimer;

    /**
     * Cancelling before starting makes the 3-second countdown begin again from the full time
     * instead of ending at its old deadline.
     */
    final void resetToolsTimer() {
        if (this.screenMode == 0) {
            this.toolsHideTimer.cancel();
            this.toolsHideTimer.start();
        } else {
            this.fullToolsHideTimer.cancel();
            this.fullToolsHideTimer.start();
        }
    }

    /**
     * onCreate calls this only for a linked account. The reply goes to AttentionStatusCallback
     * with this activity as both arguments.
     */
    private void checkAttention() {
        RequestManager.getInstance().execute(new CheckAttentionRequest(anchorId), new AttentionStatusCallback(this, this));
    }

    /**
     * Ends the activity and disconnects the shared MessageClient.
     */
    final void exitRoom() {
        finish();
        MessageClient.getInstance().disconnect();
        this.finish();
    }

    /**
     * Must run after initViews has looked up fullOnlineTaskLayout, which this method hides. The
     * 60-second timer is always created, so onStop and onReward can cancel it in every case.
     */
    private void initOnlineTask() {
        onlineTaskLayout = (RelativeLayout) findViewById(R.id.video_detail_online_task_layout);
        onlineTaskIcon = (ImageView) onlineTaskLayout.findViewById(R.id.video_detail_online_task_icon);
        onlineTaskNum = (TextView) onlineTaskLayout.findViewById(R.id.video_online_task_claim_num);
        onlineTaskLayout.setVisibility(View.VISIBLE);
        onlineTaskTimer = new OnlineTaskCountdownTimer(this, 60000L, 1000L);
        onlineTaskActive = true;
        // An unlinked user gets no online task: both badges are hidden and the timer is never
        // started.
        if (AccountState.getInstance().isUnlinked()) {
            onlineTaskActive = false;
            onlineTaskLayout.setVisibility(View.INVISIBLE);
            fullOnlineTaskLayout.setVisibility(View.GONE);
        } else {
            // If quest "10001" is missing from the map, the badge stays visible with no count set
            // and the timer is not started.
            QuestProgress progress = (QuestProgress) QuestManager.getInstance().getQuestMap().get("10001");
            if (progress != null) {
                // mainProgress "3" together with claimProgress "0" counts as finished for today.
                // onReward uses the same test.
                if ("3".equals(progress.getMainProgress()) && "0".equals(progress.getClaimProgress())) {
                    onlineTaskActive = false;
                    onlineTaskLayout.setVisibility(View.INVISIBLE);
                    fullOnlineTaskLayout.setVisibility(View.GONE);
                } else {
                    // A null claimProgress is shown as "0", and the same text goes to both badges.
                    String onlineTaskString = (progress.getClaimProgress() != null) ? progress.getClaimProgress() : "0";
                    onlineTaskNum.setText(onlineTaskString);
                    fullOnlineTaskNum.setText(onlineTaskString);
                    onlineTaskTimer.start();
                }
            }
        }

        // Both badge icons get their own click listener. The full-screen badge is wired even when
        // the layout is hidden.
        fullOnlineTaskIcon.setOnClickListener(new FullOnlineTaskClickListener(this));
        onlineTaskIcon.setOnClickListener(new OnlineTaskClickListener(this));
    }

    /**
     * Only linked users commit quest "10001", with the value "60". The 60-second timer then starts
     * again for the next round.
     */
    final void requestOnlineTask() {
        if (!AccountState.getInstance().isUnlinked()) {
            QuestManager.getInstance().commitQuest(this, "10001", Integer.toString(60), this);
            onlineTaskTimer.start();
        }
    }

    /**
     * Static entry point: stores host in currentActivity, shows a waiting dialog and requests room
     * info by anchor id. RoomInfoFetchHandler receives the reply together with host.
     */
    public static void loadRoom(final Activity host, final String anchorId) {
        currentActivity = host;
        UiUtils.showWaitingDialog(host, host.getString(R.string.waiting_dialog_loading));
        RequestManager.getInstance().execute(new LiveRoomInfoRequest(anchorId), new RoomInfoFetchHandler(host));
    }

    /**
     * This is the same as loadRoom, except the request takes the room id and a second argument
     * (the anchor id, passed here as null) and the reply goes to RoomInfoRefreshHandler.
     */
    public static void refreshRoom(final Activity host, final String roomId) {
        currentActivity = host;
        UiUtils.showWaitingDialog(host, host.getString(R.string.waiting_dialog_loading));
        RequestManager.getInstance().execute(new LiveRoomInfoRequest(roomId, null), new RoomInfoRefreshHandler(host));
    }

    /**
     * Any stream error code is handled the same way: it is logged, the controller is stopped and
     * startPlayback runs again, which requests the play info from scratch.
     */
    @Override
    public void onError(int i) {
        Log.e("17waa", getClass().getSimpleName() + ".onStreamError:" + i);
        playerController.stop();
        startPlayback();
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Closes the soft keyboard that belongs to view's window. view must be attached to a window
     * for its token to be valid.
     */
    void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * voiceImg and voiceView are looked up with the same id, so they are the same ImageView. Its
     * drawable must be an AnimationDrawable, or the cast fails. The last step puts the voice
     * overlay into its idle state.
     */
    private void initVoice() {
        voiceLayout = (RelativeLayout) findViewById(R.id.vk_voice_view);
        voiceLayout.setOnClickListener(this);

        voiceImg = (ImageView) findViewById(R.id.vk_voice);
        voiceAnimation = (AnimationDrawable) voiceImg.getDrawable();

        voiceProgressLayout = (RelativeLayout) findViewById(R.id.vk_voice_progress_layout);
        voiceFinishText = (TextView) voiceProgressLayout.findViewById(R.id.vk_voice_finish_text);
        voiceProgressText = (TextView) voiceProgressLayout.findViewById(R.id.vk_voice_progress_text);

        voiceCloseBtn = (ImageView) findViewById(R.id.vk_voice_close_btn);
        voiceCloseLayout = (RelativeLayout) findViewById(R.id.vk_voice_close_btn_layout);

        voiceView = (ImageView) findViewById(R.id.vk_voice);
        voiceStaticImg = (ImageView) findViewById(R.id.vk_voice_static);
        voiceWaitingImg = (ImageView) findViewById(R.id.vk_voice_waiting);
        voiceWaitingAnim = AnimationUtils.loadAnimation(this, R.anim.vk_waiting_opposed);

        voiceProgressLayout.setOnClickListener(this);
        voiceCloseBtn.setOnClickListener(this);
        voiceCloseLayout.setOnClickListener(this);

        this.setVoiceState(true);
    }

    /**
     * true means the idle state: the overlay is hidden, the progress views go back to the "finish"
     * look, the waiting animation is cleared and the voice animation stops. false shows the
     * overlay and starts the animation.
     */
    void setVoiceState(boolean isFinish) {
        if (isFinish) {
            voiceLayout.setVisibility(View.INVISIBLE);
            voiceFinishText.setVisibility(View.VISIBLE);
            voiceProgressText.setVisibility(View.INVISIBLE);
            voiceView.setVisibility(View.VISIBLE);
            voiceStaticImg.setVisibility(View.INVISIBLE);
            voiceWaitingImg.clearAnimation();
            voiceWaitingImg.setVisibility(View.INVISIBLE);

            voiceAnimation.stop();
        } else {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceAnimation.start();
        }
    }

    /**
     * The reason list uses the preset reasons from PresetMessages. The confirm layout is looked up
     * after hideInformPanel, which does not touch it, and it starts invisible.
     */
    private void initInform() {
        informBtn = (ImageView) findViewById(R.id.anchor_inform_btn);
        informLayout = (RelativeLayout) findViewById(R.id.vk_inform_layout);
        informLayout.setOnClickListener(this);

        informTitle = (TextView) findViewById(R.id.vk_inform_reason_title);
        informReasonList = (ListView) findViewById(R.id.lv_inform_reason_list);

        informCloseBtn = (LinearLayout) findViewById(R.id.vk_inform_close_btn);
        // Each reason row uses video_inform_reason_item. Tapping a row is handled by
        // InformReasonClickListener.
        informReasonList.setAdapter(new ArrayAdapter(this, R.layout.video_inform_reason_item,
                PresetMessages.getPresetReasons()));
        informReasonList.setOnItemClickListener(new InformReasonClickListener(this));

        informBtn.setOnClickListener(this);
        informCloseBtn.setOnClickListener(this);

        this.hideInformPanel();

        informConfirmLayout = (RelativeLayout) findViewById(R.id.video_inform_confirm_layout);
        informConfirmLayout.setOnClickListener(this);
        informCancelBtn = (RelativeLayout) informConfirmLayout.findViewById(R.id.inform_cancel);
        informCommitBtn = (RelativeLayout) informConfirmLayout.findViewById(R.id.inform_commit);
        informRoomName = (TextView) informConfirmLayout.findViewById(R.id.inform_confirm_room_name);
        informReasonView = (TextView) informConfirmLayout.findViewById(R.id.inform_confirm_reason);

        // Cancel and commit on the confirm layout have their own listeners; commit goes to
        // ReportClickListener.
        informCancelBtn.setOnClickListener(new InformCancelClickListener(this));
        informCommitBtn.setOnClickListener(new ReportClickListener(this));
        informConfirmLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Wires the small quick-input list. hideQuickList runs here while screenMode still has its
     * default of 0, so it only touches quickLayout; fullQuickLayout is not assigned yet.
     */
    private void initQuickInput() {

        quickLayout = (RelativeLayout) findViewById(R.id.vk_detail_quick_layout);
        quickLayout.setOnClickListener(hideQuickListener);
        this.hideQuickList();
        quickInputBtn = (TextView) findViewById(R.id.btn_quick_input);
        quickInputBtn.setOnClickListener(quickInputListener);

        quickList = (ListView) quickLayout.findViewById(R.id.lv_quick_input);
        quickList.setAdapter(new ArrayAdapter(this, R.layout.video_detail_quick_item,
                PresetMessages.getPresetMessages()));
        quickList.setOnItemClickListener(new PopupItemClickListener(this));
    }

    /**
     * Looked up inside fullToolLayout, so the list belongs to the layout that initViews chose for
     * the room's orientation. Both quick buttons share quickInputListener.
     */
    private void initFullQuick() {
        fullQuickInputBtn = (TextView) this.fullToolLayout.findViewById(R.id.btn_quick_input_full);
        fullQuickInputBtn.setOnClickListener(quickInputListener);

        fullQuickLayout = (RelativeLayout) fullToolLayout.findViewById(R.id.video_full_quick_layout);
        fullQuickList = (ListView) fullQuickLayout.findViewById(R.id.lv_quick_input_full);
        fullQuickList.setAdapter(new ArrayAdapter(this, R.layout.video_full_quick_item,
                PresetMessages.getPresetMessages()));
        fullQuickList.setOnItemClickListener(new FullQuickItemClickListener(this));

        fullQuickLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows or hides only the list for the current screenMode; the other mode's list is left as it
     * is.
     */
    final void showQuickList() {
        if (this.screenMode == 0) {
            this.quickLayout.setVisibility(View.VISIBLE);
        } else {
            this.fullQuickLayout.setVisibility(View.VISIBLE);
        }
    }

    final void hideQuickList() {
        if (this.screenMode == 0) {
            this.quickLayout.setVisibility(View.INVISIBLE);
        } else {
            this.fullQuickLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void initAttention() {
        attentionButton = (ImageView) findViewById(R.id.anchor_attention_btn);
        attentionButton.setOnClickListener(new AttentionClickListener(this));
    }

    /**
     * Does nothing unless chatPending and chatReady are both true. Each stored message is posted
     * from the last index down to 0 and is not removed from the list.
     */
    final void flushChatMessages() {
        Log.i("VideoDetailScreenActivity", "chatMessageList.size = " + this.chatMessages.size());
        if (this.chatPending && this.chatReady) {
            for (int i = this.chatMessages.size() - 1; i >= 0; i--) {
                ChatMessage chatMessage = (ChatMessage) this.chatMessages.get(i);

                postChatMessage(chatMessage);
            }
        }
    }

    /**
     * Builds every view used by this activity, so fields such as chatWebView, fullToolLayout and
     * loadingView are null until it has run. It relies on nickname, anchor data and isHorizontal
     * being set in onCreate beforehand. Sub-initializers are called near the end, in an order
     * where each one finds the views it needs.
     */
    private void initViews() {
        rootLayout = (FrameLayout) findViewById(R.id.root_layout);
        rootLayout.setOnClickListener(overlayTapListener);
        // The global layout listener watches the root layout's height changes.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        videoContainer = (ViewGroup) findViewById(R.id.video_FrameLayout);
        toolsFrame = (FrameLayout) findViewById(R.id.video_tools_frame);
        backButton = (ImageView) findViewById(R.id.video_tool_back);
        refreshButton = (ImageView) findViewById(R.id.video_tool_refresh);
        fullButton = (ImageView) findViewById(R.id.video_tool_full);
        anchorLayout = (RelativeLayout) findViewById(R.id.anchor_all_layout);

        anchorAvatar = (ImageView) anchorLayout.findViewById(R.id.anchor_avatar);
        // The avatar is loaded only for a non-null, non-empty URL; otherwise the layout's default
        // image stays.
        if (anchorAvatarUrl != null && anchorAvatarUrl.length() > 0) {
            UiUtils.displayAvatar(anchorAvatarUrl, anchorAvatar, true);
        }
        anchorSexImg = (ImageView) anchorLayout.findViewById(R.id.anchor_sex_img);
        // Only "F" selects the female icon. Any other value, null included, shows the male icon.
        if ("F".equals(anchorSex)) {
            anchorSexImg.setImageResource(R.drawable.video_anchor_sex_f);
        } else {
            anchorSexImg.setImageResource(R.drawable.video_anchor_sex_m);
        }
        anchorNickname = (TextView) anchorLayout.findViewById(R.id.anchor_nickname);
        anchorNickname.setText(anchorName);
        watchNumText = (TextView) anchorLayout.findViewById(R.id.room_watch_num);
        // The count is appended to the "attention" label text exactly as it arrived in the intent.
        watchNumText.setText(this.getString(R.string.attention_colon) + attentionCount);

        this.bottomLayout = (RelativeLayout) findViewById(R.id.ll_bottom_layout);
        this.chatSendLayout = (LinearLayout) bottomLayout.findViewById(R.id.chat_send_lin);
        this.chatSendLayout.setOnClickListener(this.sendCommentListener);
        this.chatSendBtn = (Button) bottomLayout.findViewById(R.id.chat_send_btn);
        this.chatSendBtn.setOnClickListener(this.sendCommentListener);
        this.chatInput = (EditText) bottomLayout.findViewById(R.id.chat_input_txt);
        this.chatInput.setOnFocusChangeListener(this);

        this.chatInfoView = (LinearLayout) findViewById(R.id.video_chat_info_view);
        welcomeText = this.getString(R.string.welcome_info);
        // The welcome_info resource is used as a format string with nickname and anchorName as its
        // two arguments.
        welcomeText = String.format(welcomeText, nickname, anchorName);

        this.chatWebView = (WebView) this.chatInfoView.findViewById(R.id.chat_info_box_webview);
        this.chatWebView.setOnTouchListener(new TextChatTouchListener(this));
        // JavaScript is turned on before the local chat page is loaded, and new messages are later
        // posted to that page. ChatWebViewClient is set after loadUrl.
        this.chatWebView.getSettings().setJavaScriptEnabled(true);
        this.chatWebView.getSettings().setDefaultTextEncodingName("utf-8");
        this.chatWebView.loadUrl("file:///android_asset/video_chat.html");
        this.chatWebView.setWebViewClient(new ChatWebViewClient(this));
        this.chatWebView.getSettings().setDefaultFontSize(12);

        this.voiceBtn = (ImageView) findViewById(R.id.image_yuyin);
        this.voiceBtn.setOnClickListener(this);

        // Forces the small tool frame to be visible before the video is sized.
        toolsFrame.setVisibility(View.VISIBLE);
        {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            int widthdp = point.x;
            int heightdp = 210;//固定高度
            Resources r = this.getResources();
            DisplayMetrics metrics = r.getDisplayMetrics();
            // The width is the display width already in pixels and is not converted. Only the 210
            // dp height goes through density: at 3.0 it gives 630.5, which becomes 630.
            int widthpx = widthdp;
            int heightpx = (int) (metrics.density * heightdp + 0.5f);
            videoView = (VideoView) videoContainer.findViewById(R.id.video_small_surface);
            videoView.setVideoSize(widthpx, heightpx);
            videoView.setVideoLayout(1);
        }
        videoContainer.setOnClickListener(panelToggleListener);

        // The controller is built after the VideoView is found and sized, and receives this
        // activity as its host.
        playerController = new VideoPlayerController(videoView, this);

        // Horizontal rooms get the horizontal full-screen tool set, and all other rooms the
        // vertical one. Every later full-screen lookup is made inside the chosen layout.
        if (isHorizontal) {
            fullToolLayout = (RelativeLayout) findViewById(R.id.video_full_tool_horizontal_view);
        } else {
            fullToolLayout = (RelativeLayout) findViewById(R.id.video_full_tool_vertical_view);
        }
        fullOnlineTaskLayout = (RelativeLayout) fullToolLayout.findViewById(R.id.video_detail_online_task_layout);
        fullOnlineTaskIcon = (ImageView) fullOnlineTaskLayout.findViewById(R.id.video_detail_online_task_icon);
        fullOnlineTaskNum = (TextView) fullOnlineTaskLayout.findViewById(R.id.video_online_task_claim_num);
        // The full tool bar starts hidden and only appears once enterFullScreen runs.
        this.hideFullToolLayout();

        this.fullRoomName = (TextView) this.fullToolLayout.findViewById(R.id.text_room_name);
        this.fullRoomName.setText(roomName);
        this.fullBackLayout = (RelativeLayout) this.fullToolLayout.findViewById(R.id.video_full_tool_back_layout);
        this.fullBackLayout.setOnClickListener(this);
        this.fullBackBtn = (ImageView) this.fullToolLayout.findViewById(R.id.video_full_tool_back);
        this.fullBackBtn.setOnClickListener(this);

        this.danmakuToggleLayout = (RelativeLayout) this.fullToolLayout.findViewById(R.id.switch_chat_btn);
        this.danmakuToggleLayout.setOnClickListener(this.danmakuToggleListener);
        this.danmakuToggleImg = (ImageView) this.danmakuToggleLayout.findViewById(R.id.switch_chat_btn_img);
        this.danmakuToggleImg.setOnClickListener(this.danmakuToggleListener);
        // Danmaku starts enabled, so the first switch to full screen calls enableDanmaku.
        danmakuEnabled = true;
        this.fullChatInput = (EditText) this.fullToolLayout.findViewById(R.id.chat_input_txt);
        this.fullChatInput.setOnFocusChangeListener(this);
        this.fullRefreshLayout = (RelativeLayout) this.fullToolLayout.findViewById(R.id.video_full_tool_refresh);
        this.fullRefreshLayout.setOnClickListener(this);
        this.fullRefreshImg = (ImageView) this.fullRefreshLayout.findViewById(R.id.video_full_tool_refresh_img);
        this.fullRefreshImg.setOnClickListener(this);
        this.fullVoiceLayout = (RelativeLayout) this.fullToolLayout.findViewById(R.id.full_image_voice);
        this.fullVoiceLayout.setOnClickListener(this);
        this.fullVoiceImg = (ImageView) this.fullToolLayout.findViewById(R.id.full_image_voice_img);
        this.fullVoiceImg.setOnClickListener(this);

        // The top comment bar follows the same orientation choice as the full tool layout, and
        // starts hidden.
        if (isHorizontal) {
            this.fullTopInputLayout = (RelativeLayout) findViewById(R.id.video_full_top_input_horizontal_layout);
        } else {
            this.fullTopInputLayout = (RelativeLayout) findViewById(R.id.video_full_top_input_vertical_layout);
        }
        this.topSendBtn = (Button) this.fullTopInputLayout.findViewById(R.id.btn_send_top);
        this.topSendBtn.setOnClickListener(this.sendCommentListener);
        this.topCommentInput = (EditText) this.fullTopInputLayout.findViewById(R.id.edit_comment_top);
        this.topCommentInput.setOnFocusChangeListener(this);
        this.topVoiceImg = (ImageView) this.fullTopInputLayout.findViewById(R.id.full_image_voice_top);
        this.topVoiceImg.setOnClickListener(this);
        this.hideFullTopInput();

        // Wraps the DanmakuView from the layout. onPause and onResume pause and resume it.
        danmakuController = new DanmakuController((DanmakuView) findViewById(R.id.danmaku_view));

        this.lockControlLayout = (RelativeLayout) findViewById(R.id.vk_full_lock_control_layout);
        this.lockControlLayout.setVisibility(View.INVISIBLE);
        this.lockBtn = (ToggleButton) findViewById(R.id.full_lock_btn);
        this.lockBtn.setOnClickListener(lockListener);

        sourceSelectLayout = (LinearLayout) fullToolLayout.findViewById(R.id.video_source_select_control_layout);
        sourceSelectLayout.setOnClickListener(this);
        sourceNameText = (TextView) fullToolLayout.findViewById(R.id.video_source_type_selected_name);

        rightToolLayout = (RelativeLayout) findViewById(R.id.full_tool_right_layout);
        rightToolLayout.setVisibility(View.INVISIBLE);
        sourceRadioGroup = (RadioGroup) rightToolLayout.findViewById(R.id.source_radio_group);
        encodeRadioGroup = (RadioGroup) rightToolLayout.findViewById(R.id.encode_type_radio_group);

        encodeSoftRadio = (RadioButton) encodeRadioGroup.findViewById(R.id.encode_soft_radio);
        encodeSoftRadio.setOnCheckedChangeListener(encodeCheckListener);
        encodeHardRadio = (RadioButton) encodeRadioGroup.findViewById(R.id.encode_hard_radio);
        encodeHardRadio.setOnCheckedChangeListener(encodeCheckListener);

        shareBtn = (ImageView) findViewById(R.id.anchor_share_btn);
        shareBtn.setOnClickListener(this);
        this.initAttention();
        // Gift views are built only when GiftManager has at least one gift. Otherwise the gift
        // fields stay null, which is why the balance updates elsewhere check those text views for
        // null.
        if (GiftManager.getInstance().getGifts().size() > 0) {
            this.initGifts();
        } else {
            Log.v("VideoINIT", "there are no gift!");
        }
        this.initQuickInput();
        this.initVoice();
        this.initInform();
        this.initFullQuick();
        // Must follow the fullOnlineTaskLayout lookups above, because initOnlineTask hides that
        // layout for finished or unlinked users.
        this.initOnlineTask();

        backButton.setOnClickListener(backListener);
        refreshButton.setOnClickListener(this);
        fullButton.setOnClickListener(this);
        // The loading overlay is created inside the video container, after the player controller.
        loadingView = new LoadingView(videoContainer);
        screenMode = 0;
        focusState = 0;
        // setChecked notifies encodeCheckListener when the state changes. This call runs before
        // createTimers, because onCreate calls initViews first.
        if (hardwareDecode) {
            encodeHardRadio.setChecked(true);
        } else {
            encodeSoftRadio.setChecked(true);
        }
    }

    /**
     * Shows gift 0 in both panels, so the caller must make sure the gift list is not empty. The
     * small and full grids share one GiftAdapter over the same gift list.
     */
    private void initGifts() {
        selectedGiftIndex = 0;
        smallGiftLayout = (LinearLayout) findViewById(R.id.video_small_gift);
        smallGiftPanel = (RelativeLayout) findViewById(R.id.video_small_gift_layout);
        // Hides the panel and clears giftPanelVisible before the panel's child views are wired.
        this.hideGiftPanel();
        smallGiftPanel.setOnClickListener(new NoOpClickListener(this));
        selectGiftName = (TextView) smallGiftPanel.findViewById(R.id.select_gift_name);
        selectGiftPrice = (TextView) smallGiftPanel.findViewById(R.id.select_gift_price);
        selectGiftType = (TextView) smallGiftPanel.findViewById(R.id.select_gift_type);
        selectGiftDesc = (TextView) smallGiftPanel.findViewById(R.id.select_gift_desc);
        myWabiText = (TextView) smallGiftPanel.findViewById(R.id.my_asset_wabi);
        myKedoubiText = (TextView) smallGiftPanel.findViewById(R.id.my_asset_kedoubi);
        // Must run after the four select_gift text views are found, because it writes into them.
        this.showSmallGift(0);
        smallGiftLayout.setOnClickListener(new SmallGiftClickListener(this));

        // Both grids share this adapter, so a change to the adapter shows in both panels.
        giftAdapter = new GiftAdapter(this, GiftManager.getInstance().getGifts());
        giftGrid = (GridView) smallGiftPanel.findViewById(R.id.gift_list);
        giftGrid.setAdapter(giftAdapter);
        giftGrid.setOnItemClickListener(new GiftItemClickListener(this));
        giftCloseBtn = (ImageView) smallGiftPanel.findViewById(R.id.gift_layout_close);
        giftCloseBtn.setOnClickListener(new GiftCloseClickListener(this));
        giftCloseLayout = (RelativeLayout) smallGiftPanel.findViewById(R.id.gift_layout_close_layout);
        giftCloseLayout.setOnClickListener(new GiftCloseLayoutClickListener(this));
        myWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        myKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));

        smallPresentLayout = (RelativeLayout) smallGiftPanel.findViewById(R.id.video_small_gift_present);
        smallPresentLayout.setOnClickListener(sendGiftListener);
        smallRechargeLayout = (RelativeLayout) smallGiftPanel.findViewById(R.id.video_small_gift_recharge);
        smallRechargeLayout.setOnClickListener(rechargeListener);

        // The full gift layout follows the room orientation. The horizontal layout uses the
        // video_gift image, the vertical one video_gift_gary.
        if (isHorizontal) {
            fullGiftLayout = (RelativeLayout) findViewById(R.id.video_full_gift_horizontal_layout);
            fullGiftBtn = (RelativeLayout) fullToolLayout.findViewById(R.id.full_gift_btn);
            fullGiftBtnImg = (ImageView) fullGiftBtn.findViewById(R.id.full_gift_btn_img);
            fullGiftBtnImg.setImageResource(R.drawable.video_gift);
        } else {
            fullGiftLayout = (RelativeLayout) findViewById(R.id.video_full_gift_vertical_layout);
            fullGiftBtn = (RelativeLayout) fullToolLayout.findViewById(R.id.full_gift_btn);
            fullGiftBtnImg = (ImageView) fullGiftBtn.findViewById(R.id.full_gift_btn_img);
            fullGiftBtnImg.setImageResource(R.drawable.video_gift_gary);
        }
        fullGiftBtnImg.setOnClickListener(giftBtnListener);
        fullGiftBtn.setOnClickListener(giftBtnListener);
        fullGiftLayout.setVisibility(View.INVISIBLE);
        fullGiftName = (TextView) fullGiftLayout.findViewById(R.id.video_full_select_gift_name);
        fullGiftPrice = (TextView) fullGiftLayout.findViewById(R.id.video_full_select_gift_price);
        fullGiftType = (TextView) fullGiftLayout.findViewById(R.id.video_full_select_gift_type);
        fullGiftDesc = (TextView) fullGiftLayout.findViewById(R.id.video_full_select_gift_desc);
        fullWabiText = (TextView) fullGiftLayout.findViewById(R.id.video_full_my_asset_wabi);
        fullKedoubiText = (TextView) fullGiftLayout.findViewById(R.id.video_full_my_asset_kedoubi);
        this.showFullGift(0);
        fullGiftList = (GridView) fullGiftLayout.findViewById(R.id.video_full_gift_list);
        fullGiftList.setAdapter(giftAdapter);
        fullGiftList.setOnItemClickListener(new FullGiftItemClickListener(this));
        fullWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        fullKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        fullGiftPresent = (RelativeLayout) fullGiftLayout.findViewById(R.id.video_full_gift_present);
        fullGiftPresent.setOnClickListener(sendGiftListener);
        fullGiftRecharge = (TextView) fullGiftLayout.findViewById(R.id.video_full_gift_recharge);
        fullGiftRecharge.setOnClickListener(rechargeListener);
    }

    /**
     * The flag is set even when the panel stays hidden. The panel appears only once rootHeight
     * is within 300 px of the screen height (the keyboard is hidden), which is read in onCreate.
     */
    final void showGiftPanel() {
        this.giftPanelVisible = true;
        if (this.rootHeight >= screenHeight - 300) {
            this.smallGiftPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showGiftPanel, hiding does not depend on rootHeight and always takes effect.
     */
    final void hideGiftPanel() {
        this.giftPanelVisible = false;
        this.smallGiftPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * This follows the same rule as showGiftPanel. The flag records the request, and the views
     * appear only when the root height allows.
     */
    final void showInformPanel() {
        this.informPanelVisible = true;
        if (this.rootHeight >= screenHeight - 300) {
            this.informLayout.setVisibility(View.VISIBLE);
            this.informTitle.setVisibility(View.VISIBLE);
            this.informReasonList.setVisibility(View.VISIBLE);
            this.informCloseBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All four inform views are hidden one by one, matching the four that showInformPanel shows.
     */
    private void hideInformPanel() {
        this.informPanelVisible = false;
        this.informLayout.setVisibility(View.INVISIBLE);
        this.informTitle.setVisibility(View.INVISIBLE);
        this.informReasonList.setVisibility(View.INVISIBLE);
        this.informCloseBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the reason list with the confirm layout. The chosen reason is kept in informReason
     * and shown through a format string, together with the room name.
     */
    void showInformConfirm(String reason) {
        this.hideInformPanel();
        this.informConfirmLayout.setVisibility(View.VISIBLE);
        this.informReason = reason;
        String confirmReason = String.format(this.getString(R.string.inform_confirm_reason), reason);
        this.informReasonView.setText(confirmReason);

        String confirmRoom = String.format(this.getString(R.string.inform_confirm_room_name), roomName);
        this.informRoomName.setText(confirmRoom);
    }

    /**
     * giftIndex must be a valid index into GiftManager's list. Type "0" shows the wabi label, and
     * any other type the kedoubi label. The name is followed by the gift_colon text.
     */
    void showSmallGift(int giftIndex) {
        selectGiftName.setText(((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftName() + getResources().getString(R.string.gift_colon));
        selectGiftPrice.setText(((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftPrice());
        // equals is called on the gift type, so a gift with a null type throws here.
        if (((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftType().equals("0")) {
            selectGiftType.setText(getResources().getString(R.string.wabi));
        } else {
            selectGiftType.setText(getResources().getString(R.string.kedoubi));
        }
        selectGiftDesc.setText(((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftDesc());
    }

    final void showFullGift(int giftIndex) {
        fullGiftName.setText(((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftName() + getResources().getString(R.string.gift_colon));
        fullGiftPrice.setText(((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftPrice());
        if (((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftType().equals("0")) {
            fullGiftType.setText(getResources().getString(R.string.wabi));
        } else {
            fullGiftType.setText(getResources().getString(R.string.kedoubi));
        }
        fullGiftDesc.setText(((Gift) GiftManager.getInstance().getGifts().get(giftIndex)).getGiftDesc());
    }

    /**
     * Swaps the toggle icon and hides the overlay. Incoming danmaku are still added to the
     * controller in onChatMessage.
     */
    final void disableDanmaku() {
        this.danmakuToggleImg.setImageResource(R.drawable.video_danmaku_off);
        danmakuController.hide();
        this.danmakuEnabled = false;
    }

    final void enableDanmaku() {
        this.danmakuToggleImg.setImageResource(R.drawable.video_danmaku_on);
        danmakuController.show();
        this.danmakuEnabled = true;
    }

    /**
     * Moves focus to the player and closes the keyboard. In small mode focusState becomes 0. In
     * full mode the top comment bar is also hidden and focusState becomes 2.
     */
    final void focusPlayer() {
        if (this.screenMode == 0) {
            this.focusState = 0;
            videoView.requestFocus();
            this.hideKeyboard(videoView);
        } else {
            hideFullTopInput();
            this.focusState = 2;
            videoView.requestFocus();
            this.hideKeyboard(videoView);
        }
    }

    void setRadioChecked(RadioButton radio, Boolean checked) {
    }

    /**
     * The source radios are rebuilt from scratch for each config. Each StreamOption keeps its radio,
     * so updateSourceSelection can check the current one afterwards.
     */
    void applyStreamConfig(StreamConfig config) {

        // Every call clears the group first, so calling it again does not duplicate rows.
        sourceRadioGroup.removeAllViews();

        List gameSources = config.getGameStreamOptions();

        for (int i = 0; i < gameSources.size(); i++) {
            List oneGroup = (List) gameSources.get(i);

            // Each source group gets a vertical container holding a title, rows of radios and,
            // except for the last group, a separator.
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.VERTICAL);

            TextView groupTitle = new TextView(this);
            ViewGroup.LayoutParams groupTitleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            groupTitle.setLayoutParams(groupTitleParams);
            groupTitle.setTextColor(this.getResources().getColor(R.color.color_c8));
            groupTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            // Titles count from 1: group index 0 gets the live_source text followed by "1".
            groupTitle.setText(this.getString(R.string.live_source) + (i + 1));

            ll.addView(groupTitle);
            sourceRadioGroup.addView(ll);

            // An empty row is added here before any radio, and the loop adds a new row at j = 0 as
            // well, so the radios start in the second row.
            LinearLayout ll2 = new LinearLayout(this);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.topMargin = 10;
            params2.leftMargin = 20;
            ll2.setLayoutParams(params2);
            ll2.setOrientation(LinearLayout.HORIZONTAL);
            ll.addView(ll2);

            for (int j = 0; j < oneGroup.size(); j++) {
                // two radio buttons per row
                if (j % 2 == 0) {
                    ll2 = new LinearLayout(this);
                    params2.topMargin = 10;
                    params2.leftMargin = 20;
                    ll2.setLayoutParams(params2);
                    ll2.setOrientation(LinearLayout.HORIZONTAL);
                    ll.addView(ll2);
                }

                StreamOption item = (StreamOption) oneGroup.get(j);
                // The radio sits inside nested LinearLayouts, not directly in the RadioGroup.
                // Android's RadioGroup only keeps its direct RadioButton children exclusive, so
                // updateSourceSelection sets each radio's checked state itself.
                RadioButton radio = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.video_full_tool_right_radio_layout, null);

                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 makes the two radios of a row share its width. Group sizes 1, 2, 3 give
                // rows of 1; 2; and 2 then 1.
                params3.weight = 1;
                radio.setLayoutParams(params3);

                radio.setText(item.getName());
                radio.setChecked(false);
                radio.setOnCheckedChangeListener(sourceCheckListener);
                item.setRadioButton(radio);

                ll2.addView(radio);
            }

            // Separators go between groups only: with three groups, groups 0 and 1 get one and
            // group 2 does not.
            if (i < gameSources.size() - 1) {
                ImageView bottomSep = new ImageView(this);
                LinearLayout.LayoutParams bottomSepParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomSep.setLayoutParams(bottomSepParams);
                bottomSep.setBackgroundResource(R.drawable.video_full_right_sep);
                ll.addView(bottomSep);
            }
        }

        // Once the radios exist the current selection is checked, and the controls disabled by the
        // playback methods are enabled again.
        this.updateSourceSelection();
        sourceSelectLayout.setEnabled(true);
        refreshButton.setEnabled(true);
        fullRefreshLayout.setEnabled(true);
        fullRefreshImg.setEnabled(true);
    }

    /**
     * The parameters shadow the fields of the same names, so the assignments use this. The current
     * group, index and id move to the previous fields before the new ones are stored. The reply
     * goes to switchCallback.
     */
    final void switchSource(StreamOption source, int sourceGroupIndex, int sourceIndex) {
        this.sourceNameText.setText(source.getName());
        this.rightToolLayout.setVisibility(View.INVISIBLE);
        this.showFullToolLayout();
        this.lockControlLayout.setVisibility(View.VISIBLE);
        this.fullToolsHideTimer.start();

        sourceSelectLayout.setEnabled(false);
        refreshButton.setEnabled(false);
        fullRefreshLayout.setEnabled(false);
        fullRefreshImg.setEnabled(false);

        // These three copies must happen before the overwrite below, or the earlier selection
        // would be lost.
        this.previousSourceGroupIndex = this.sourceGroupIndex;
        this.previousSourceIndex = this.sourceIndex;
        this.previousSourceId = this.sourceId;
        this.sourceGroupIndex = sourceGroupIndex;
        this.sourceIndex = sourceIndex;
        this.sourceId = source.getId();

        this.loadingView.show();
        this.loadingView.showSpinner();
        this.loadingView.setText(getString(R.string.live_text_linking));
        playerController.loadPlayInfo(roomId, switchCallback);
    }

    /**
     * Restarts playback for the same room with refreshCallback, after resetting the current mode's
     * hide timer as resetToolsTimer does.
     */
    void refreshPlayback() {
        // The check looks at the full-screen quick list, but hideQuickList acts on the list for
        // the current screenMode.
        if (this.fullQuickLayout.getVisibility() == View.VISIBLE) {
            this.hideQuickList();
        }
        if (this.screenMode == 0) {
            this.toolsHideTimer.cancel();
            this.toolsHideTimer.start();
        } else {
            this.fullToolsHideTimer.cancel();
            this.fullToolsHideTimer.start();
        }

        sourceSelectLayout.setEnabled(false);
        refreshButton.setEnabled(false);
        fullRefreshLayout.setEnabled(false);
        fullRefreshImg.setEnabled(false);

        this.loadingView.show();
        this.loadingView.showSpinner();
        this.loadingView.setText(getString(R.string.live_text_linking));
        playerController.loadPlayInfo(roomId, refreshCallback);
    }

    /**
     * Hides the right-hand panel, shows the full tools again and requests the play info with
     * encodeSwitchCallback. The same controls are disabled here as in the other playback methods.
     */
    final void switchEncodeType() {
        this.rightToolLayout.setVisibility(View.INVISIBLE);
        this.showFullToolLayout();
        this.lockControlLayout.setVisibility(View.VISIBLE);
        this.fullToolsHideTimer.start();

        sourceSelectLayout.setEnabled(false);
        refreshButton.setEnabled(false);
        fullRefreshLayout.setEnabled(false);
        fullRefreshImg.setEnabled(false);

        this.loadingView.show();
        this.loadingView.showSpinner();
        this.loadingView.setText(getString(R.string.live_text_linking));
        playerController.loadPlayInfo(roomId, encodeSwitchCallback);
    }

    /**
     * Returns true once the message has been echoed locally and the request queued; the server
     * reply is not awaited. A false return means a toast was shown and nothing was sent.
     */
    boolean sendComment(String content) {
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToast(this, this.getString(R.string.live_hint_comment_too_short), Toast.LENGTH_SHORT);
            return false;
        }

        long now = System.currentTimeMillis();

        // lastCommentTime is not updated here. The time only matters if other code sets it above
        // the current time.
        if (now < this.lastCommentTime) {
            UiUtils.showToast(this, this.getString(R.string.live_hint_comment_cding), Toast.LENGTH_SHORT);
            return false;
        }

        // The limit is on bytes in the platform default charset, which is UTF-8 on Android. 60
        // ASCII characters pass, while 21 Chinese characters (63 bytes) are rejected and 20 (60
        // bytes) pass.
        if (content.getBytes().length > 60) {
            UiUtils.showToast(this, this.getString(R.string.live_hint_comment_too_long), Toast.LENGTH_SHORT);
            return false;
        }

        String sex = AccountState.getInstance().getSex();
        ChatMessageBody msgBody = new ChatMessageBody(sex, this.nickname, content, "S00");

        // Built with COMM_COMMENT, the user's juid and style "S00", as a comment from this user in
        // this room.
        ChatMessage chatMessage = new ChatMessage(MessageClient.COMM_COMMENT, this.roomId, AccountState.getInstance().getJuid(), msgBody);

        // The local echo goes through onChatMessage, so the user's own comment also becomes a
        // danmaku when in full screen.
        this.onChatMessage(chatMessage);

        // The reply goes to CommentIntervalHandler with this activity as both arguments.
        RequestManager.getInstance().execute(new SendMessageRequest(roomId, content),
                new CommentIntervalHandler(this, this));

        return true;
    }

    /**
     * Converts a message into the JSON shape used by the chat page and hands it to the web view's
     * thread. Any exception while building the JSON drops the message without a trace.
     */
    private void postChatMessage(final ChatMessage chatMessage) {
        JSONObject inputObj = new JSONObject();
        JSONObject chatObject = new JSONObject();
        try {
            inputObj.put("sex", chatMessage.getBody().getSex());
            inputObj.put("nickname", chatMessage.getBody().getNickname());
            inputObj.put("comment", chatMessage.getBody().getComment());
            inputObj.put("styleType", chatMessage.getBody().getStyleType());

            chatObject.put("msgId", chatMessage.getMsgId());
            chatObject.put("fromCH", chatMessage.getChannel());
            chatObject.put("fromUID", chatMessage.getFromUid());
            chatObject.put("msgBody", inputObj);

            // For COMM_ENCOURAGE messages the gift name inside the last bracket pair is looked up
            // in GiftManager. A matching gift adds its chat icon as "giftURL".
            String msgId = chatMessage.getMsgId();
            if (msgId.equals(MessageClient.COMM_ENCOURAGE)) {
                // gift messages carry the gift name in the last [..] pair
                int lastLeft = chatMessage.getBody().getComment().lastIndexOf("[");
                int lastRight = chatMessage.getBody().getComment().lastIndexOf("]");
                // Both brackets must sit after index 0. For "sent [Rose]" the name is "Rose", and
                // the comment becomes "sent Rose". If the last "]" comes before the last "[",
                // substring throws and the catch below drops the message.
                if (lastLeft > 0 && lastRight > 0) {
                    String lastGift = chatMessage.getBody().getComment().substring(lastLeft + 1, lastRight);
                    for (int i = 0; i < GiftManager.getInstance().getGifts().size(); i++) {
                        if (lastGift.equals(((Gift) GiftManager.getInstance().getGifts().get(i)).getGiftName())) {
                            chatObject.put("giftURL", ((Gift) GiftManager.getInstance().getGifts().get(i)).getGiftChatIcon());
                        }
                    }
                    // inputObj already sits inside chatObject by reference, so replacing its
                    // "comment" here changes what is sent.
                    inputObj.put("comment", chatMessage.getBody().getComment().replace("[" + lastGift + "]", lastGift));
                }
            }

        } catch (Exception ex) {
            // Returns without posting, so a message that fails to convert is not shown.
            return;
        }

        // post runs AddMessageRunnable on the web view's UI thread.
        this.chatWebView.post(new AddMessageRunnable(this, chatObject));
    }

    /**
     * Handles the views registered with this activity as click listener. Before any branch, every
     * click closes the small quick list if it is open and returns focus to the player if the small
     * chat input had it.
     */
    @Override
    public void onClick(final View v) {
        // Runs for every click, so tapping any wired view dismisses the small quick list.
        if (this.quickLayout.getVisibility() == View.VISIBLE) {
            this.hideQuickList();
        }

        if (focusState == 1) {
            this.focusPlayer();
        }

        // A click on the voice overlay itself goes to no branch and only has the shared effects
        // above.
        if (v != this.voiceLayout) {
            if (v == this.refreshButton) {
                this.refreshPlayback();
            } else if (v == this.fullButton) {
                if (this.danmakuEnabled) {
                    this.enableDanmaku();
                }
                this.enterFullScreen();
            } else if (v == this.fullBackBtn ||
                    v == this.fullBackLayout) {
                this.exitFullScreen();
            } else if (v == this.voiceBtn ||
                    v == this.fullVoiceLayout ||
                    v == this.topVoiceImg ||
                    v == this.fullVoiceImg) {
                // Starting voice input from the full tool bar swaps that bar for the top comment
                // bar first.
                if (v == this.fullVoiceLayout || v == this.fullVoiceImg) {
                    fullToolLayout.setVisibility(View.INVISIBLE);
                    this.lockControlLayout.setVisibility(View.INVISIBLE);
                    if (this.fullQuickLayout.getVisibility() == View.VISIBLE) {
                        this.hideQuickList();
                    }
                    this.showFullTopInput();
                }
                if (v == this.topVoiceImg && this.focusState == 3) {
                    this.focusState = 2;
                    videoView.requestFocus();
                    this.hideKeyboard(videoView);
                }
                // isRecognizing is a static flag on VoiceRecognizer. While it is true no new
                // recognizer is created, so repeated taps do not start a second recognition.
                if (!VoiceRecognizer.isRecognizing) {
                    if (this.focusState == 1) {
                        this.focusPlayer();
                    }
                    this.voiceRecorder = new VoiceRecognizer(this);
                    this.voiceRecorder.start(voiceRecordListener);
                }
            } else if (v == voiceProgressLayout) {
                // Ends speaking, swaps the progress views to the waiting look with its animation,
                // and opens the keyboard.
                if (VoiceRecognizer.isRecognizing) {
                    this.voiceRecorder.finishSpeaking();
                    this.voiceFinishText.setVisibility(View.INVISIBLE);
                    this.voiceProgressText.setVisibility(View.VISIBLE);

                    this.voiceView.setVisibility(View.INVISIBLE);
                    this.voiceStaticImg.setVisibility(View.VISIBLE);
                    this.voiceWaitingImg.setVisibility(View.VISIBLE);
                    this.voiceWaitingImg.startAnimation(voiceWaitingAnim);
                    this.showKeyboard(voiceProgressLayout);
                }
            } else if (v == voiceCloseBtn ||
                    v == voiceCloseLayout) {
                if (VoiceRecognizer.isRecognizing) {
                    this.voiceRecorder.stop();
                    showKeyboard(voiceProgressLayout);
                }
            } else if (v == informBtn) {
                // An unlinked user is redirected instead of seeing the report panel.
                if (AccountState.getInstance().isUnlinked()) {
                    LoginRedirect.redirectIfUnlinked(VideoDetailScreenActivity.this);
                } else {
                    this.showInformPanel();
                }
            } else if (v == this.informCloseBtn) {
                this.hideInformPanel();
            } else if (v == this.fullRefreshLayout || v == this.fullRefreshImg) {
                this.refreshPlayback();
            } else if (v == sourceSelectLayout) {
                // Only opens the source panel when it is INVISIBLE; tapping again while it shows
                // does nothing. The small tool timer is cancelled here.
                if (this.rightToolLayout.getVisibility() == View.INVISIBLE) {
                    this.rightToolLayout.setVisibility(View.VISIBLE);
                    this.hideQuickList();
                    this.hideFullToolLayout();
                    this.toolsHideTimer.cancel();
                }
            } else if (v == shareBtn) {
                // The share screen gets the room name, a shared icon URL and two strings formatted
                // with the anchor name and the room id.
                Intent intent = new Intent();
                intent.setClass(this, ShareActivity.class);
                intent.putExtra("host", roomName);
                intent.putExtra("icon_url",
                        getResources().getString(R.string.share_icon_url));
                intent.putExtra("content", String.format(this.getString(
                        R.string.share_content_other_body), anchorName));
                intent.putExtra("app_url", String.format(this.getString(
                        R.string.share_app_url), roomId));

                // The result comes back in onActivityResult under shareRequestCode.
                this.startActivityForResult(intent, shareRequestCode);
                overridePendingTransition(R.anim.activity_open, 0);
            } else if (v != this.informLayout && v == this.informConfirmLayout) {

            }
        }
    }

    /**
     * Quest "10000" is the share task, and "10001" carries the new claim count in claimProgress.
     * The balances are refreshed for every quest.
     */
    @Override
    public void onProgress(String questId, String mainProgress, String subProgress, String claimProgress) {
        if ("10000".equals(questId)) {
            UiUtils.showToast(this, this.getResources().getString(
                    R.string.task_complete_share_hint), Toast.LENGTH_SHORT);
        } else if ("10001".equals(questId) && claimProgress != null) {
            this.onlineTaskNum.setText(claimProgress);
            this.fullOnlineTaskNum.setText(claimProgress);
        }
        // Each balance view is checked for null, since the gift views exist only when initGifts
        // ran. The balances are formatted as the number followed by its label.
        if (this.myWabiText != null) {
            this.myWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        }
        if (this.myKedoubiText != null) {
            this.myKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        }
        if (this.fullWabiText != null) {
            this.fullWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        }
        if (this.fullKedoubiText != null) {
            this.fullKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        }
    }

    @Override
    public void onReward(String questId, String mainProgress, String subProgress, String claimProgress, String coinChange,
            String ticketChange, String completed) {
        // Quests "10002" and "10003" only show a toast, and only when completed is "Y". "10001"
        // also updates the badge and timer. The balance refresh at the end runs for any quest,
        // except after the early return below.
        if ("10002".equals(questId)) {
            if ("Y".equals(completed)) {
                UiUtils.showToast(this, String.format(this.getResources()
                                .getString(R.string.task_complete_danmaku_hint),
                        subProgress), Toast.LENGTH_SHORT);
            }
        } else if ("10003".equals(questId)) {
            if ("Y".equals(completed)) {
                UiUtils.showToast(this, this.getResources().getString(
                        R.string.task_complete_gift_hint), Toast.LENGTH_SHORT);
            }
        } else if ("10001".equals(questId)) {
            if (claimProgress != null) {
                this.onlineTaskNum.setText(claimProgress);
                this.fullOnlineTaskNum.setText(claimProgress);
            }

            if ("N".equals(completed)) {
                try {
                    // subProgress is read as seconds watched. A value that is not a number is
                    // caught below, so no countdown toast appears.
                    int seconds = Integer.parseInt(subProgress);
                    // From 3600 seconds on, all steps are done: a fixed toast is shown, the timer
                    // stops and the method returns, so the balance refresh below is skipped.
                    if (seconds >= 3600) {
                        UiUtils.showToast(VideoDetailScreenActivity.this, "你今日已经完成所有\"在线赢哇币\"任务", Toast.LENGTH_SHORT);
                        this.onlineTaskTimer.cancel();
                        return;
                    }

                    // seconds left until the next reward step (10, 30 or 60 minutes)
                    int left;
                    // The first threshold that seconds reaches decides the target: at 1800 or more
                    // the target is 3600, at 600 or more it is 1800, otherwise 600.
                    if (seconds >= 1800) {
                        left = 3600 - seconds;
                    } else if (seconds >= 600) {
                        left = 1800 - seconds;
                    } else {
                        left = 600 - seconds;
                    }
                    // left / 60 is integer division. At 700 seconds, left is 1800 - 700 = 1100,
                    // shown as 18 minutes; at 590 seconds left is 10, shown as 0 minutes.
                    UiUtils.showToast(VideoDetailScreenActivity.this, "再观看" + left / 60 + "分钟即可领取哇币奖励",
                            Toast.LENGTH_SHORT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if ("Y".equals(completed)) {
                // The remaining count is 3 - mainProgress + claimProgress. Example: mainProgress "1" and
                // claimProgress "0" give 2, which maps to the 600 second (10 minute) step. A missing
                // claimProgress counts as "0", as in initOnlineTask; a non-numeric one throws, as this
                // branch has no try block.
                int remainingTasks = Integer.parseInt("3") - Integer.parseInt(mainProgress) + Integer.parseInt(claimProgress != null ? claimProgress : "0");

                // Any remaining count other than 2 or 1 maps to 3600 seconds; a count of 0 does so
                // as well.
                int seconds;
                if (remainingTasks == 2) {
                    seconds = 600;
                } else if (remainingTasks == 1) {
                    seconds = 1800;
                } else {
                    seconds = 3600;
                }

                // The format string gets the step in minutes (10, 30 or 60) and coinChange
                // unchanged.
                UiUtils.showToast(this, String.format(this.getResources().getString(
                        R.string.task_complete_online_hint), seconds / 60, coinChange), Toast.LENGTH_SHORT);
                // The same finished test as in initOnlineTask. When it passes, the badge is hidden
                // and the timer stopped for the rest of this screen's life.
                if ("3".equals(mainProgress) && "0".equals(claimProgress)) {
                    UiUtils.showToast(VideoDetailScreenActivity.this, "你今日已经完成所有\"在线赢哇币\"任务", Toast.LENGTH_SHORT);
                    this.onlineTaskActive = false;
                    this.onlineTaskTimer.cancel();
                    this.onlineTaskLayout.setVisibility(View.INVISIBLE);
                    this.fullOnlineTaskLayout.setVisibility(View.GONE);
                }
            }
        }

        // The four balance views are refreshed from AccountState in the same way as in onProgress
        // and onResume.
        if (this.myWabiText != null) {
            this.myWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        }
        if (this.myKedoubiText != null) {
            this.myKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        }
        if (this.fullWabiText != null) {
            this.fullWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        }
        if (this.fullKedoubiText != null) {
            this.fullKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        }
    }

    /**
     * The stream is ready: the loading overlay, its spinner and any ended view are hidden.
     */
    @Override
    public void onPrepared() {
        this.loadingView.hide();
        this.loadingView.hideSpinner();
        this.loadingView.hideEndedView();
    }

    /**
     * Buffering shows the overlay with its spinner and the buffering text; onBufferingEnd hides
     * all three again.
     */
    @Override
    public void onBufferingStart() {
        this.loadingView.show();
        this.loadingView.showSpinner();
        this.loadingView.setText(getString(R.string.live_text_buffering));
    }

    @Override
    public void onBufferingEnd() {
        this.loadingView.hide();
        this.loadingView.hideSpinner();
        this.loadingView.hideEndedView();
    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Every message is posted to the chat web view. Only in full screen (screenMode 1) does it
     * also become a danmaku, and this happens even when danmaku is toggled off, because
     * disableDanmaku only hides the overlay.
     */
    @Override
    public void onChatMessage(ChatMessage chatMessage) {
        postChatMessage(chatMessage);

        if (this.screenMode == 1) {
            String msgId = chatMessage.getMsgId();
            if (msgId.equals(MessageClient.COMM_COMMENT)) {
                // Colors come from MessageClient's shared colors array: index 5 by default, 6 for
                // style RL_PRINCIPLE, 7 for style "S02", and 8 for COMM_ENCOURAGE messages.
                int color = MessageClient.getInstance().colors[5];
                if (chatMessage.getBody().getStyleType().equals(MessageClient.RL_PRINCIPLE)) {
                    color = MessageClient.getInstance().colors[6];
                } else {
                    if (chatMessage.getBody().getStyleType().equals("S02")) {
                        color = MessageClient.getInstance().colors[7];
                    } else {
                        color = MessageClient.getInstance().colors[5];
                    }
                }
                danmakuController.addDanmaku(chatMessage.getBody().getComment(), false, color);
            } else {
                if (msgId.equals(MessageClient.COMM_ENCOURAGE)) {
                    String comment = chatMessage.getBody().getComment();
                    int lastLeft = chatMessage.getBody().getComment().lastIndexOf("[");
                    int lastRight = chatMessage.getBody().getComment().lastIndexOf("]");
                    // The same last-bracket rule as postChatMessage: "sent [Rose]" becomes "sent
                    // Rose". A comment without a usable bracket pair is shown unchanged.
                    if (lastLeft > 0 && lastRight > 0) {
                        String lastGift = chatMessage.getBody().getComment().substring(lastLeft + 1, lastRight);
                        comment = chatMessage.getBody().getComment().replace("[" + lastGift + "]", lastGift);
                    }
                    danmakuController.addDanmaku(comment, false, MessageClient.getInstance().colors[8]);
                }
            }
        }
    }

    /**
     * Requests the room's chat history. ChatMessagesCallback receives this activity and the host.
     */
    public void loadHistoryChat(Activity host, String roomId) {
        RequestManager.getInstance().execute(new ChatHistoryRequest(roomId), new ChatMessagesCallback(this, host));
    }

    /**
     * Keeps focusState in line with which input has focus. Focus on the full tool bar's input is
     * moved to the top comment input, and the keyboard opens there.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this.chatInput) {
            Log.i("ViewDetailScreenActivity::onFocusChange()", "" + this.rootLayout.getHeight());
            if (hasFocus) {
                if (this.quickLayout.getVisibility() == View.VISIBLE) {
                    this.hideQuickList();
                }

                focusState = 1;
            }
        } else if (v == this.fullChatInput) {
            if (hasFocus) {
                // Hides the full tool bar and lock, shows the top input, focuses it and opens the
                // keyboard. The full hide timer is cancelled so the bar is not hidden while the
                // user types.
                focusState = 3;
                fullToolLayout.setVisibility(View.INVISIBLE);
                this.lockControlLayout.setVisibility(View.INVISIBLE);
                this.showFullTopInput();
                // Both focus flags are set before requestFocus, so the top input can take focus by
                // code and by touch.
                this.topCommentInput.setFocusable(true);
                this.topCommentInput.setFocusableInTouchMode(true);
                this.topCommentInput.requestFocus();
                this.topCommentInput.requestFocusFromTouch();
                this.showKeyboard(this.topCommentInput);
                this.fullToolsHideTimer.cancel();
            }
        } else if (v == this.topCommentInput) {
            if (hasFocus) {
                focusState = 3;
            } else {
                focusState = 2;
                this.hideKeyboard(topCommentInput);
            }
        }
    }

    /**
     * Volume keys and back in small mode fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                break;
            case KeyEvent.KEYCODE_BACK:
                // back is ignored in full screen
                if (screenMode == 1) {
                    // In full screen back returns false without calling super, so the activity is
                    // not finished by back while screenMode is 1.
                    return false;
                } else {
                    break;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The launch intent must carry the "all" map built by showRoomInfo. onCreate reads the room
     * and account data, forces portrait, builds the views, then the timers, then asks for the chat
     * history.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.video_detail_screen);

        // A missing "all" extra gives a null map, and the next line then throws.
        HashMap allDatas = (HashMap) getIntent().getSerializableExtra("all");
        roomId = (String) allDatas.get("roomId");
        roomName = (String) allDatas.get("roomName");
        // equals is called on the extra itself, so roomOrientation must be present.
        isHorizontal = allDatas.get("roomOrientation").equals(horizontalOrientation);
        anchorId = (String) allDatas.get("anchorId");
        anchorName = (String) allDatas.get("anchorName");
        anchorSex = (String) allDatas.get("anchorSex");
        anchorAvatarUrl = (String) allDatas.get("anchorAvatarUrl");
        attentionCount = (String) allDatas.get("anchorAttentionCount");

        // The account values are read before initViews, because the welcome text uses nickname.
        unlinked = AccountState.getInstance().isUnlinked();
        nickname = AccountState.getInstance().getNickname();

        // Decoder type defaults to false and the source id to "middle" when nothing was saved.
        this.hardwareDecode = PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_ENCODE_TYPE, false);
        this.sourceId = PreferenceStore.getInstance().getString(PreferenceStore.KEY_SOURCE, "middle");
        if (this.getRequestedOrientation() != 1) {
            this.setRequestedOrientation(1);
        }
        // initViews must precede createTimers, and both must precede onStart, which starts
        // toolsHideTimer.
        this.initViews();
        this.createTimers();

        sourceGroupIndex = 0;
        sourceIndex = 0;
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Display.getHeight in pixels. The gift and inform panel checks compare rootHeight against
        // this value minus 300.
        this.screenHeight = wm.getDefaultDisplay().getHeight();

        this.loadHistoryChat(this, roomId);

        // The follow state is only checked for a linked account.
        if (!AccountState.getInstance().isUnlinked()) {
            this.checkAttention();
        }
    }

    /**
     * Pauses the overlay and the player, and turns MessageClient's reconnect setting on while this
     * screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        danmakuController.pause();
        playerController.pause();
        MessageClient.getInstance().setReconnectEnabled(true);
    }

    /**
     * Turns MessageClient's reconnect setting back off and refreshes the balances and the account
     * snapshot, which may have changed on another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        danmakuController.resume();
        playerController.resume();
        MessageClient.getInstance().setReconnectEnabled(false);

        if (this.myWabiText != null) {
            this.myWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        }
        if (this.myKedoubiText != null) {
            this.myKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        }
        if (this.fullWabiText != null) {
            this.fullWabiText.setText(AccountState.getInstance().getCoin() + getResources().getString(R.string.wabi));
        }
        if (this.fullKedoubiText != null) {
            this.fullKedoubiText.setText(AccountState.getInstance().getTicket() + getResources().getString(R.string.kedoubi));
        }
        this.unlinked = AccountState.getInstance().isUnlinked();
        this.nickname = AccountState.getInstance().getNickname();
    }

    /**
     * Each start registers this activity as the message listener, clears the comment wait and
     * starts the small hide timer. Playback starts at once on wifi, or when the wifi-notice
     * preference (default true) is off; otherwise a confirmation dialog decides.
     */
    @Override
    protected void onStart() {
        super.onStart();

        this.toolsHideTimer.start();
        this.lastCommentTime = 0;
        MessageClient.getInstance().setListener(this);

        // With the default preference and no wifi, NotWifiPlayConfirmListener receives the user's
        // choice.
        if (NetworkUtil.isWifi(this) ||
                !PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_WIFI_NOTICE, true)) {

            startPlayback();
        } else {
            UiUtils.showAlertDialog(this, getString(R.string.alert_dialog_title_info),
                    getString(R.string.live_alert_not_wifi),
                    getString(R.string.alert_dialog_button_continue),
                    getString(R.string.alert_dialog_button_cancel), new NotWifiPlayConfirmListener(this));
        }
    }

    /**
     * Mirrors onStart: disconnects the socket, stops the timers it started, stops the video and
     * the controller, and removes the listener so later messages do not reach this activity.
     */
    @Override
    public void onStop() {
        super.onStop();
        MessageClient.getInstance().disconnect();

        this.toolsHideTimer.cancel();
        this.bufferTimer.cancel();

        videoView.stopPlayback();
        playerController.stop();
        MessageClient.getInstance().setListener((MessageListener) null);
        this.onlineTaskTimer.cancel();
    }

    /**
     * Only results from the share screen are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == shareRequestCode) {

            // Result codes 1, 2, 3 and 4 commit quest "10000" with "3", "2", "0" and "1"
            // respectively; any other code commits nothing.
            if (resultCode == 1) {
                QuestManager.getInstance().commitQuest(this, "10000", "3", this);
            } else if (resultCode == 2) {
                QuestManager.getInstance().commitQuest(this, "10000", "2", this);
            } else if (resultCode == 3) {
                QuestManager.getInstance().commitQuest(this, "10000", "0", this);
            } else if (resultCode == 4) {
                QuestManager.getInstance().commitQuest(this, "10000", "1", this);
            }
        }
    }

}
