/*
 * Runs the room setup screen for a live broadcast and then the broadcast itself. onCreate turns
 * HomeRepository's category map into a list and wires the views; when an account is linked on API
 * 19 or above, it loads the room config. checkLiveInput validates the form, and startLiveRequest
 * sets the application state to 1 and sends StartLiveRequest. onLiveStarted then either opens
 * LiveCamActivity or asks for screen capture, whose result leads to startCapture: bind the
 * recording service, state 2, floating windows, chat socket, refresh timer. stopLive undoes that
 * work, and the static instance lets syncLiveState push the application state into this screen.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.LiveConfigRequest;
import com.priberen.waa.live.api.OnLineLiveStatusRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.StartLiveRequest;
import com.priberen.waa.live.api.StopLiveRequest;
import com.priberen.waa.live.application.WAALiveApplication;
import com.priberen.waa.live.camera.FloatToolListener;
import com.priberen.waa.live.camera.StopConfirmListener;
import com.priberen.waa.live.floatwindow.FloatWindowCamera;
import com.priberen.waa.live.floatwindow.FloatWindowChat;
import com.priberen.waa.live.floatwindow.FloatWindowGuideCamera;
import com.priberen.waa.live.floatwindow.FloatWindowIcon;
import com.priberen.waa.live.floatwindow.FloatWindowStopConfirm;
import com.priberen.waa.live.social.ShareHelper;
import com.priberen.waa.live.socket.ChatMessage;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.socket.MessageListener;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;
import com.vk.media.record.RecScreenService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  直播准备页面
 */

public class LiveSettingActivity extends Activity implements View.OnClickListener, IUiListener, MessageListener, StopConfirmListener, FloatToolListener {
	/**
	 * Built in initViews to run 300000 ms (5 minutes) with 1000 ms ticks; startCapture and
	 * refreshLive start it and stopLive cancels it, so those calls need initViews to have run
	 * first.
	 */
	private CountDownTimer countDownTimer;

	/**
	 * Set as the last step of onCreate; syncLiveState does nothing until it is set.
	 */
	private static LiveSettingActivity instance;
	private TextView titleText;
	EditText roomNameEdit;
	private ImageView gameSelectButton;
	// The room's anchor id (anchor_id), which the live requests send.
	String anchorId;
	//选择的类别id
	String selectedCategoryId;
	//初始化的类别id
	String initialCategoryId;
	/**
	 * Passed to MessageClient.connect when capture starts.
	 */
	String chatUrl;
	//能否直播
	boolean canLive;
	RelativeLayout categorySelectLayout;
	//开始直播
	ImageView startLiveButton;
	//关闭页面
	private ImageView closeButton;
	/**
	 * Formatted into the share URL and sent with the start, stop and online status requests.
	 */
	String roomId;
	private RelativeLayout categoryLayout;
	//直播分类
	TextView categoryNameText;
	//直播分类的总布局
	private RelativeLayout categorySelectContentLayout;
	private GridView categoryGrid;
	//直播分类的名字和可用进行绑定
	List<CategoryItem> categories;
	/**
	 * The same map object as HomeRepository.categoryNames, keyed by category id with display names
	 * as values; initViews reads it to preselect the category passed in the intent.
	 */
	Map<String, String> categoryMap;
	private RadioGroup orientationGroup;
	RadioButton horizontalRadio;
	RadioButton verticalRadio;
	private TextView startTimeText;
	
	
	private ImageView shareWeixinIcon;
	private ImageView shareFriendsIcon;
	private ImageView shareQqIcon;
	private ImageView shareWeiboIcon;
	String shareTitle;
	String logoUrl;
	String platUid;
	ServiceConnection serviceConnection;
	RecScreenService recService;
	MediaProjection mediaProjection;
	/**
	 * Set by syncLiveState while a start request is pending (state 1); startLiveRequest clears it
	 * so a stop from an earlier attempt cannot carry into a new one.
	 */
	boolean pendingStop;
	String liveUrl;
	private MediaProjectionManager projectionManager;
	/**
	 * "0" for horizontal, "1" for vertical, chosen in checkLiveInput from the radio state and sent
	 * with StartLiveRequest.
	 */
	String screenMode;
	String roomName;
	Handler handler;

	/**
	 * 0 or 1 from the orientation radio clicks; checkLiveInput reads the radio buttons directly,
	 * not this field.
	 */
	int orientation = 0;
	String roomStream;

	private View.OnClickListener shareClickListener = new LiveSettingShareClickListener(this);
	private View.OnClickListener startClickListener = new LiveSettingStartClickListener(this);
	/**
	 * Takes over the close button while live (see updateLiveUi), so closing means stopping rather
	 * than exitPage.
	 */
	private View.OnClickListener stopClickListener = new LiveSettingStopClickListener(this);
	/**
	 * 根据按钮不同，进行对应的分享
	 * @param buttonId	 按钮的R编号
	 */
	void shareWithIcon(int buttonId) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_img);
		
		String url = String.format(getString(R.string.share_app_url), roomId);
		// The QQ icon also uses this listener, but its id matches no case, so it falls to default
		// and nothing is shared from here.
		switch (buttonId) {
			//分享给微信好友
			case R.id.live_set_share_weixin_icon:
				ShareHelper.getInstance().shareToWeChat(this,shareTitle,getString(R.string.share_content_me_body),url,bitmap,false);
				break;
			//分享到微信朋友圈
			case R.id.live_set_share_friends_icon:
				// The last argument picks the target: false for a single chat (case above), true
				// for the moments feed.
				ShareHelper.getInstance().shareToWeChat(this,shareTitle,getString(R.string.share_content_me_body),url,bitmap,true);
				break;
			//分享到新浪微博
			case R.id.live_set_share_weibo_icon:
				ShareHelper.getInstance().shareToWeibo(this, getString(R.string.share_content_me_body),url, bitmap);
				break;
			default:
				break;
		}
	}

	public static void launch(Activity activity) {
		// Starts the screen with no preselected category.
		launch(activity, null);
	}

	/**
	 *启动直播设置界面
	 * @param activity 设置完需要返回的activity
	 * @param categoryId 默认类别的id
	 */
	public static void launch(Activity activity, String categoryId) {
		Intent intent = new Intent();
		intent.setClass(activity, LiveSettingActivity.class);
		// Read back in onCreate as initialCategoryId; a null extra leaves no category preselected.
		intent.putExtra("categoryId", categoryId);
		activity.startActivity(intent);
	}

	/**
	 * 同步直播状态
	 * state = 1 正在请求开始直播时，标记待停止;
	 * state = 2 直播中时，直接停止直播
	 *
	 */
	public static void syncLiveState() {
		if (instance != null) {
			int state = WAALiveApplication.getInstance().getState();
			// State 0 (idle) matches no case, so nothing happens.
			switch(state) {
				case 1:
					instance.pendingStop = true;
					break;
				case 2:
					// Goes through onStopConfirmed so a stop from outside also sends
					// StopLiveRequest, not just the local teardown.
					instance.onStopConfirmed();
					break;
			}
		}
	}

	/**
	 * 停止直播
	 * sendBack 是否将页面切回前台
	 *
	 */
	private void stopLive(boolean sendBack){
		// recService is held only while the recording service is bound, so a stop before the
		// connection arrives skips stopRecord and unbind.
		if(recService!= null){
			recService.stopRecord();
			unbindService(serviceConnection);
			recService = null;
		}

		WAALiveApplication.getInstance().setState(0);//空闲
		updateLiveUi(false);
		FloatWindowIcon.hide();//隐藏发送按钮
		FloatWindowCamera.hide();//隐藏美颜悬浮框
		FloatWindowStopConfirm.hide();//隐藏关闭提示弹出框
		FloatWindowChat.hide();//隐藏发送消息悬浮框


		// Stops the 5-minute online status refresh cycle.
		countDownTimer.cancel();//计时器取消计时
		MessageClient.getInstance().disconnect();//停止直播，断开socket链接
		// Undoes startCapture turning reconnect off, so the client can reconnect again outside a
		// broadcast.
		MessageClient.getInstance().setReconnectEnabled(true);//设置可以重连接
		MessageClient.getInstance().setListener(null);
		// True for a confirmed stop and a network error, to bring this screen back from the
		// background; onDestroy passes false.
		if (sendBack) {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			am.moveTaskToFront(getTaskId(),0);
		}
	}
	/**
	 * 更新直播页面ui
	 *  true 直播中
	 *  false 已经停止直播
	 */
	private void updateLiveUi(boolean state) {
		// true shows the live state: the form is locked, a start timestamp is shown, the
		// orientation and game pickers are hidden and the close button switches listener; false
		// restores each of these.
		if (state) {
			titleText.setText(getResources().getString(R.string.live_set_title_liveing));
			roomNameEdit.setEnabled(false);//直播中房间名字不可编辑
			startTimeText.setVisibility(View.VISIBLE);//开始直播时间
			// Stamps the current wall-clock time as HH:mm:ss, e.g. 14:05:09.
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			String date = format.format(new Date());
			startTimeText.setText("开始直播时间 : " + date);
			orientationGroup.setVisibility(View.GONE);//选择方向
			closeButton.setOnClickListener(stopClickListener);
			
			gameSelectButton.setVisibility(View.GONE);
			startLiveButton.setImageDrawable(getResources().getDrawable(R.drawable.start_live_btn_show));//修改直播按钮的背景
		} else {
			titleText.setText(getResources().getString(R.string.live_set_title));
			roomNameEdit.setEnabled(true);
			startTimeText.setVisibility(View.GONE);//开始直播的时间
			startTimeText.setText("我不知道这个时间从哪里来");
			orientationGroup.setVisibility(View.VISIBLE);
			closeButton.setOnClickListener(this);
			gameSelectButton.setVisibility(View.VISIBLE);
			startLiveButton.setImageDrawable(getResources().getDrawable(R.drawable.start_live_btn));
		}
	}

	/**
	 * 初始化直播视图界面ui
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.live_set_title_text);//直播界面标题
		roomNameEdit = (EditText) findViewById(R.id.live_room_name);//直播界面房间名字
		gameSelectButton = (ImageView) findViewById(R.id.live_room_game_select_btn);//选择游戏
		categoryLayout = (RelativeLayout) findViewById(R.id.activity_live_setting_category_layout);
		gameSelectButton.setOnClickListener(this);
		categoryNameText = (TextView) categoryLayout.findViewById(R.id.live_category_name);
		// Preselects only when the id exists in the map; otherwise selectedCategoryId stays null
		// and the category text stays as the layout sets it.
		if (initialCategoryId != null && categoryMap.get(initialCategoryId) != null) {
			categoryNameText.setText(categoryMap.get(initialCategoryId));
			selectedCategoryId = initialCategoryId;
		}
		//选择直播游戏布局（进行直播的时候隐藏）
		categorySelectLayout = (RelativeLayout) findViewById(R.id.activity_live_setting_category_select_layout);
		categorySelectLayout.setVisibility(View.INVISIBLE);
		categorySelectLayout.setOnClickListener(this);
		//选择游戏布局
		categorySelectContentLayout = (RelativeLayout) categorySelectLayout.findViewById(R.id.activity_live_setting_category_select_content_layout);
		categorySelectContentLayout.setOnClickListener(this);
		categoryGrid = (GridView) categorySelectContentLayout.findViewById(R.id.category_list);

		//添加格子布局
		ArrayList<Map<String, Object>> categoryGridItem = new ArrayList<Map<String, Object>>();
		// Grid position i shows categories.get(i), so positions in the grid match indexes in the
		// list, whose order is the map's iteration order.
		for(int i=0;i<categories.size();i++){  
           Map<String,Object> map = new HashMap<String, Object>();  
           map.put("category_name", categories.get(i).getLabel());
           categoryGridItem.add(map);  
        } 
		SimpleAdapter categoryAdapter = new SimpleAdapter(this, categoryGridItem, R.layout.activity_live_setting_category_select_item, new String[]{"category_name"},
				new int[]{R.id.ItemText});
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(new LiveSettingItemClickListener(this));
		//开始直播
		startLiveButton = (ImageView) findViewById(R.id.start_live_btn);
		//关闭直播按钮
		closeButton = (ImageView) findViewById(R.id.live_close_btn);
		closeButton.setOnClickListener(this);
		//选择横屏还是竖屏
		orientationGroup = (RadioGroup) findViewById(R.id.live_set_h_v_set_group);
		horizontalRadio = (RadioButton) findViewById(R.id.live_set_selectmode_h);//水平
		verticalRadio = (RadioButton) findViewById(R.id.live_set_selectmode_v);//竖直
		horizontalRadio.setOnClickListener(this);
		verticalRadio.setOnClickListener(this);
		
		startLiveButton.setOnClickListener(startClickListener);
		// 5 minutes in total, ticking every second.
		countDownTimer = new LiveSettingCountdownTimer(this, 300000L, 1000L);//设置计时器
		startTimeText = (TextView) findViewById(R.id.live_start_time_text);
	}

	/**
	 * 初始化直播分享图标视图
	 */
	private void initShareViews() {
		logoUrl = "http://www.livestream.example/tvapp/image_logo.png";
		shareTitle = getResources().getString(R.string.share_me_title);
		shareWeixinIcon = (ImageView) findViewById(R.id.live_set_share_weixin_icon);
		shareWeixinIcon.setOnClickListener(shareClickListener);
		shareFriendsIcon = (ImageView) findViewById(R.id.live_set_share_friends_icon);
		shareFriendsIcon.setOnClickListener(shareClickListener);
		shareWeiboIcon = (ImageView) findViewById(R.id.live_set_share_weibo_icon);
		shareWeiboIcon.setOnClickListener(shareClickListener);
		shareQqIcon = (ImageView) findViewById(R.id.live_set_share_qq_icon);
		shareQqIcon.setOnClickListener(shareClickListener);
	}

	/**
	 * 加载房间信息
	 */
	private void loadRoomInfo() {
		UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_loading));
		// The waiting dialog is shown before the request; RoomInfoCallback receives the response.
		RequestManager.getInstance().execute(new LiveConfigRequest(platUid), new RoomInfoCallback(this, this));
	}

	/**
	 * 检查输入
	 */
	final boolean checkLiveInput() {
		// Checks in order: a linked account, canLive, an idle application state, a trimmed room
		// name of 1 to 20 characters, a non-blank category label. The first failure shows a toast
		// and returns false; only when all pass is screenMode set and true returned.
		if (AccountState.getInstance().isUnlinked()) {
			//检测登陆状态
			UiUtils.showToast(this, getString(R.string.live_visitor_disable), Toast.LENGTH_SHORT);
		} else if (!canLive) {
			//不能直播
			UiUtils.showToast(this, getString(R.string.live_disable), Toast.LENGTH_SHORT);
		} else if(WAALiveApplication.getInstance().getState() != 0) {
			UiUtils.showToast(this, getString(R.string.is_live_ing), Toast.LENGTH_SHORT);
		} else {
			// Stored in roomName so startLiveRequest sends the trimmed value.
			roomName = roomNameEdit.getText().toString().trim();//获取房间的名字
			if (TextUtils.isEmpty(roomName)) {
				//房间名字为空
				UiUtils.showToast(this, getString(R.string.room_name_empty_err), Toast.LENGTH_SHORT);
				roomNameEdit.requestFocus();
			} else if (roomName.length() > 20) {
				//房间名字长度过长
				UiUtils.showToast(this, getString(R.string.room_name_length_err), Toast.LENGTH_SHORT);
				roomNameEdit.requestFocus();
			} else if (TextUtils.isEmpty(categoryNameText.getText().toString().trim())) {
				//先选择游戏
				UiUtils.showToast(this, getString(R.string.category_name_empty_err), Toast.LENGTH_SHORT);
				categoryNameText.requestFocus();
			} else {
				// Anything but horizontal, including neither button checked, gives "1".
				if (horizontalRadio.isChecked()) {
					//横屏
					screenMode = "0";
				} else {
					//竖屏
					screenMode = "1";
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 开始直播请求  开始直播
	 */
	final void startLiveRequest() {
		// State 1 goes in before the request, so a syncLiveState during the round trip only marks
		// pendingStop instead of tearing down a broadcast that has not started.
		WAALiveApplication.getInstance().setState(1);//切换直播状态
		pendingStop = false;
		//开始直播的时候，网络通信
		UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_loading));
		RequestManager.getInstance().execute(
				new StartLiveRequest(roomId, anchorId, roomName, selectedCategoryId, screenMode, platUid, roomStream),
				new LiveSettingCallback(this, this));
	}

	/**
	 * 结束直播请求  停止直播
	 */
	final void endLiveRequest() {
		//停止直播的时候，网络通信
		UiUtils.showWaitingDialog(this, getString(R.string.waiting_dialog_loading));
		//停止直播   传入roomId,token,userId
		RequestManager.getInstance().execute(new StopLiveRequest(roomId, anchorId, platUid), new StopLiveCallback(this, this));
	}

	/**
	 * 网络异常时停止直播并提示
	 */
	final void onNetworkError() {
		// Local teardown first, then the toast; no stop request is sent from here.
		stopLive(true);
		UiUtils.showToast(this, "网络异常", Toast.LENGTH_SHORT);
	}


	private void startCapture(){
		Intent service = new Intent(getApplicationContext(), RecScreenService.class);
		// 绑定服务 
		bindService(service, serviceConnection, BIND_AUTO_CREATE);
		WAALiveApplication.getInstance().setState(2);//直播中
		updateLiveUi(true);//更新页面
		//显示悬浮窗
		FloatWindowIcon.show(this,this);//发射器
		FloatWindowChat.show(this);//聊天框

		//判断是否第一次
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// Missing key defaults to false, so the camera guide shows until something stores true
		// under "first_show_live"; nothing in this class writes it.
		boolean showGuide = preferences.getBoolean("first_show_live", false);
		if(!showGuide){
			FloatWindowGuideCamera.show(this);
		}

		countDownTimer.start();
		
		MessageClient.getInstance().connect(chatUrl);
		// With reconnect off, a dropped socket during a broadcast reaches onDisconnected and ends
		// the broadcast through onNetworkError.
		MessageClient.getInstance().setReconnectEnabled(false);//不进行重连
		MessageClient.getInstance().setListener(this);
		
		// Sends the whole task to the background so another app can be captured while the floating
		// windows stay on screen.
		moveTaskToBack(true);//直播的时候，程序退到后台

	}



	private void exitPage() {
		// Leaves only when idle; in states 1 and 2 it just shows a toast.
		if(WAALiveApplication.getInstance().getState()==0){
			finish();
		} else {
			UiUtils.showToast(this, "喂，你正在直播，好吗！！", Toast.LENGTH_SHORT);
		}
	}


	@Override
	public void onCancel() {
		Log.v("Share QQ", "onCancel");
	}

	@Override
	public void onError(UiError arg0) {
		Log.v("Share QQ", "onError");
	}



	@Override
	public void onChatMessage(ChatMessage chatMessage) {
		FloatWindowChat.appendMessage(chatMessage);
	}
	
	@Override
	public void onComplete(Object arg0) {
		Log.v("Share QQ", "onComplete");
	}

	public void onLiveStarted(String mode, String url) {
		liveUrl = url;
		// Mode "1" opens the camera screen and marks the state live directly, with no screen
		// capture, service binding, chat socket or timer.
		if (mode.equals("1")) {
			Intent intent = new Intent(this, LiveCamActivity.class);
			intent.putExtra("url", liveUrl);
			startActivity(intent);
			WAALiveApplication.getInstance().setState(2);
			updateLiveUi(true);
			return;
		}
		// The projection manager is fetched only above API 19; the capture request below uses the
		// same check.
		if(android.os.Build.VERSION.SDK_INT > 19) {
			projectionManager = (MediaProjectionManager) getSystemService (MEDIA_PROJECTION_SERVICE);
		} 
		handler = new LiveSettingHandler(this);

		serviceConnection = new LiveSettingServiceConnection(this);
		// A mode other than "0" or "1" only creates the handler and service connection and starts
		// nothing.
		if (mode.equals("0")) {
			if(android.os.Build.VERSION.SDK_INT > 19) {
				Intent intent = projectionManager.createScreenCaptureIntent();
				// Request code 1 is matched in onActivityResult, which goes on to startCapture.
				startActivityForResult(intent, 1);
			} else {
				startCapture();
			}
		}

	}

	@Override
	public void onCameraSwitch(boolean result) {
		if (result) {
			FloatWindowCamera.show(this);
		}else{
			FloatWindowCamera.hide();
		}
	}

	@Override
	public void onDanmakuSwitch(boolean result) {
		if (result) {
			FloatWindowChat.setVisible();
		}else{
			FloatWindowChat.setHidden();
		}
	}

	@Override
	public void onStopClicked() {
		FloatWindowStopConfirm.show(this, this);
	}

	@Override
	public void onStopConfirmed() {
		stopLive(true);
		endLiveRequest();
	}

	@Override
	public void onStopCancelled() {
		FloatWindowStopConfirm.hide();
	}

	@Override
	public void onDisconnected() {
		onNetworkError();
	}

	//获取直播观看人数，进行直播观看人数的刷新
	public void refreshLive(){
		RequestManager.getInstance().execute(
				new OnLineLiveStatusRequest(roomId, anchorId, platUid),
				new LiveSettingRoomCountCallback(this,this));
		// Restarts the 5-minute timer each time a status request is sent.
		countDownTimer.start();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Log.v("VKREC", "onActivityResult::requestCode = " + requestCode + ", resultCode = " + resultCode);
		if (requestCode == 1) {
			// A declined capture prompt yields a null projection; state goes back to 0 so a new
			// attempt can pass checkLiveInput.
			mediaProjection = projectionManager.getMediaProjection(resultCode, data);
			if (mediaProjection == null) { 
				Log.e("VKREC", "media projection is null");
				WAALiveApplication.getInstance().setState(0);
				return;
			}
			startCapture();
		}else if(requestCode == 10103) { // QQ 分享的请求码
			// The share SDK reports the outcome back through onComplete, onError or onCancel on
			// this activity.
			Tencent.onActivityResultData(requestCode, resultCode, data, this);
		}

	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.live_room_game_select_btn:// 点击游戏图标
				categorySelectLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.activity_live_setting_category_select_layout:// 点击选择游戏的背景
				categorySelectLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.live_set_selectmode_h:// 选择横屏
				orientation = 0;
				break;
			case R.id.live_set_selectmode_v:// 选择竖屏
				orientation = 1;
				break;
			case R.id.live_close_btn:// 关闭直播
				exitPage();
				break;
			default:
				break;
		}
	}

	/**
	 * 当点击软键盘以外的区域时，隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a touch-down is checked; the event is always passed on to the normal dispatch.
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			View v = getCurrentFocus();  
	        if(UiUtils.isTouchOutside(v, ev)){  
	        	UiUtils.hideKeyboard(v.getWindowToken(), this);  
	        }
		}
		return super.dispatchTouchEvent(ev);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.v("VKREC", " == onConfigurationChanged in");
		super.onConfigurationChanged(newConfig);
		Log.v("VKREC", " == onConfigurationChanged out");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_setting);

		//获取传过来的类别id
		initialCategoryId = getIntent().getStringExtra("categoryId");
		canLive = false;
		categoryMap = HomeRepository.categoryNames;
		categories = new ArrayList<CategoryItem>();
		//将类别键值对转为列表
		for (Map.Entry<String, String> item : categoryMap.entrySet()){
			CategoryItem temp = new CategoryItem(this, item.getKey(), item.getValue());
			categories.add(temp);
		}
		initViews();//初始化页面
		initShareViews();//初始化分享按钮
		//手机是否处于登陆状态
		if (!AccountState.getInstance().isUnlinked()) {
			platUid = AccountState.getInstance().getPlatUid();
			if  (Build.VERSION.SDK_INT >= 19) {
				loadRoomInfo();//加载房屋信息
			}
		}
		// Set last so syncLiveState never reaches a half-built screen.
		instance = this;//直播同步
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops only a broadcast that is live (state 2), without bringing the task to the front
		// and without sending StopLiveRequest.
		if(WAALiveApplication.getInstance().getState() ==2){
			stopLive(false);
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//防止用户点击误操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


}
