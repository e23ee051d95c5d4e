/*
 * Runs a floating, draggable chat window whose tile collapses to one line showing the latest
 * message or expands to a taller panel. Each incoming message is sent as JSON to a WebView page
 * and is also turned into HTML for the collapsed title, with ChatEmojiImageGetter resolving its
 * images. The views, window parameters and flags are static and shared with ChatTouchListener
 * (drag and tap) and ChatGlobalLayoutListener (width on rotation), so show must run before
 * appendMessage, setWatcherNum, setVisible, setHidden or any listener callback.
 */
package com.priberen.waa.live.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.gift.GiftManager;
import com.priberen.waa.live.socket.ChatMessage;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.util.PreferenceStore;

import org.json.JSONObject;

public class FloatWindowChat {
	static float touchDownX = 0;
	static float touchDownY = 0;

	static View rootView = null;
	static WindowManager windowManager = null;
	static Context appContext = null;
	private static WebView chatWebView = null;
	private static TextView chatText = null;
	private static RelativeLayout tileLayout = null;
	private static TextView watcherText = null;
	private static TextView titleText = null;
	private static ImageView expandIcon = null;
	static WindowManager.LayoutParams layoutParams = null;

	/**
	 * Guards show and hide, so at most one window is added at a time.
	 */
	public static Boolean shown = false;
	/**
	 * Screen position of the window at touch-down, filled by ChatTouchListener.
	 */
	static int[] location = new int[] { 0, 0 };

	private static boolean expanded = false;
	private static int minHeight, maxHeight;
	private static int horizontalWidth,verticalWidth;
	private static View.OnTouchListener tileTouchListener = new ChatTouchListener();

	/**
	 * HTML of all messages joined by <br>; reset to empty on each show.
	 */
	private static String chatHistory;
	/**
	 * HTML of the newest message, shown as the title while collapsed; starts as the chat label
	 * string.
	 */
	private static String lastMessageHtml;

	private static Html.ImageGetter imageGetter = new ChatEmojiImageGetter();

	/**
	 * Starts false, so a first window laid out in landscape is widened on its first layout pass;
	 * show does not reset it.
	 */
	static boolean landscape;


	/**
	 * 隐藏聊天界面
	 */
	public static void hide() {
		Log.v("FloatWindowChat", "hide " + shown + ", " + rootView);
		// Removes the window but keeps rootView and the other view references; a later show
		// rebuilds them all.
		if (shown) {
			if (rootView == null)
				return;
			Log.v("FloatWindowChat", "hidePopupWindow");
			windowManager.removeView(rootView);
			shown = false;
		}
	}

	/**
	 * 显示聊天界面
	 */
	public static void show(Context context) {

		/* 判断窗口是否已经显示 */
		if (shown) {
			Log.v("FloatWindowChat", "return cause already shown");
			return;
		}
		shown = true;

		Log.v("FloatWindowChat", "createPopupWindow");

		appContext = context.getApplicationContext();
		// Each show starts a fresh, collapsed window with empty history, and the title shows the
		// chat label until a message arrives.
		chatHistory = ""; //聊天内容
		expanded = false; //新建的窗口是收起状态
		lastMessageHtml = appContext.getResources().getString(R.string.chat);

		windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		// getDimension returns pixels as a float, and the casts truncate, so 120.75 becomes 120.
		maxHeight = (int) context.getResources().getDimension(R.dimen.floatview_chat_height_max); //展开状态最大高度
		minHeight = (int) context.getResources().getDimension(R.dimen.floatview_chat_height_min); //收起状态高度
		verticalWidth = (int) context.getResources().getDimension(R.dimen.floatview_chat_width_v);  //竖屏状态浮界面动宽度
		horizontalWidth = (int) context.getResources().getDimension(R.dimen.floatview_chat_width_h);//横屏状态浮界面动宽度
		// initViews reads rootView, so createView must come first.
		rootView = createView(context);				// 创建布局view
		initViews();									//初始化view中的元素

		// 使其全屏
		WindowManager.LayoutParams full_params = new WindowManager.LayoutParams();
		full_params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		full_params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		full_params.format = PixelFormat.TRANSLUCENT;
		full_params.width = WindowManager.LayoutParams.MATCH_PARENT;
		full_params.height = WindowManager.LayoutParams.MATCH_PARENT;
		full_params.gravity = Gravity.CENTER;

		Log.v("FloatWindowChat", "add view");
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;   //设置布局类型
		layoutParams.format = PixelFormat.RGBA_8888;    //颜色存储模式
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  		//拥有非系统应用之外的窗口不能获得输入板事件焦点
		layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;  //窗口可以接受超出其边界的触摸事件
		layoutParams.flags = layoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;	 //窗口布局在整个屏幕范围内

		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 20; //设置窗口在屏幕的x坐标
		layoutParams.y = 100; //设置窗口在屏幕的y坐标
		// The window starts collapsed at minHeight with the portrait width; the layout listener
		// widens it if the first layout is landscape.
		layoutParams.width = verticalWidth;
		layoutParams.height = minHeight;
		windowManager.addView(rootView, layoutParams);  //添加布局

		// Registered after addView, so every layout pass, including the first, checks for a
		// rotation.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ChatGlobalLayoutListener());

	}

	/**
	 * 输入消息，显示在聊天内容，如果是联系人信息（表情或文字信息），利用webview添加内容
	 */
	public static void appendMessage(ChatMessage message) {

		pushMessageToWeb(message);

		String txt = "";

		// A comment gets an optional anchor icon, then the nickname and a colon in a role color
		// (colors[3] for the anchor, colors[1] when sex is "M", colors[2] otherwise), then the
		// text in colors[4].
		if (message.getMsgId().equals(MessageClient.getInstance().COMM_COMMENT)) { 					//聊天信息
			if (message.getBody().getStyleType().equals(MessageClient.getInstance().RL_PRINCIPLE)) { 
				// 主播：图标
				txt += "<img src='" + "RES:" + R.drawable.chat_icon_anchor + "'/>" + "<font>&nbsp;&nbsp;</font>";
			}
			txt += "<font color='";

			if (message.getBody().getStyleType().equals(MessageClient.getInstance().RL_PRINCIPLE)) {
				// 主播：颜色
				txt += MessageClient.getInstance().colors[3];
			}else if ("M".equals(message.getBody().getSex())){
				//男
				txt += MessageClient.getInstance().colors[1];
			}else{
				// 普通用户：颜色
				txt += MessageClient.getInstance().colors[2];
			}

			txt += "'>";
			txt += message.getBody().getNickname();
			txt += appContext.getResources().getString(R.string.chat_colon);
			txt += "</font>";

			txt += "<font color='";
			txt += MessageClient.getInstance().colors[4];
			txt += "'>";
			txt += message.getBody().getComment();
			txt += "</font>";
		}

		else if (message.getMsgId().equals(MessageClient.getInstance().COMM_ENCOURAGE)) { //鼓励信息
			String gift_name = message.getBody().getComment();
			// Only the last bracket pair is unwrapped, and only when "[" is past index 0: "sent
			// [Rose]" becomes "sent Rose", while "[Rose] sent" is kept as it is.
			int gift_beginIndex = message.getBody().getComment().lastIndexOf("[");
			int gift_endIndex = message.getBody().getComment()
					.lastIndexOf("]");
			if (gift_beginIndex > 0 && gift_endIndex > 0) {
				String gift_name_real = message.getBody().getComment()
						.substring(gift_beginIndex + 1, gift_endIndex);
				gift_name = message.getBody().getComment().replace("[" + gift_name_real + "]", gift_name_real);
			}
			txt += "<font color='";
			txt += MessageClient.getInstance().colors[3];
			txt += "'>";
			txt += "<big>";
			txt += gift_name;
			txt += "</big>";
			txt += "</font>";
			txt += "<br>";
		}

		// The separator goes only between entries, so the history never begins with <br>. Any
		// message id other than the two handled leaves txt empty, which adds only a separator and
		// blanks the collapsed title.
		if (!chatHistory.equals("")) {
			chatHistory += "<br>";
		}

		chatHistory += txt;
		lastMessageHtml = txt;

		// While expanded, the title keeps the chat label; setExpanded(false) later renders
		// lastMessageHtml.
		if (!expanded) {
			titleText.setText(Html.fromHtml(lastMessageHtml, imageGetter, null), TextView.BufferType.SPANNABLE);
		}
	}

	/**
	 * 设置观看用户的人数
	 */
	public static void setWatcherNum(String num) {
		// For example, "12" followed by the people-unit string.
		watcherText.setText(num + appContext.getResources().getString(R.string.live_watch_people_unit));
	}

	/**
	 * 按横竖屏更新窗口宽度
	 */
	public static void updateWidth(boolean isLandscape){
		// Does nothing until show has created the window; the width logged last is from the
		// previous layout, since updateViewLayout takes effect on the next pass.
		if (rootView != null) {
			if (isLandscape) {
				layoutParams.width = horizontalWidth;
				windowManager.updateViewLayout(rootView, layoutParams);
				Log.v("FloatWindowChat", "mView.width FLOAT_VIEW_WIDTH_H= " + horizontalWidth);
			} else {
				layoutParams.width = verticalWidth;
				windowManager.updateViewLayout(rootView, layoutParams);
				Log.v("FloatWindowChat", "mView.width FLOAT_VIEW_WIDTH_V= " + verticalWidth);
			}
			Log.v("FloatWindowChat", "mView.width = " + rootView.getWidth());
		}
	}
	/**
	 * 创建浮动窗口界面
	 */
	private static View createView(final Context context) {
		Log.v("FloatWindowChat", "setUp view");
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.live_float_window_chat, null);
		// Measuring with UNSPECIFIED gives the content's natural size before the window manager
		// applies the real size.
		int ww = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int hh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		contentView.measure(ww, hh);
		return contentView;
	}

	public static void setVisible() {
		rootView.setVisibility(View.VISIBLE);
	}

	private static void pushMessageToWeb(ChatMessage message) {
		// Body fields and routing fields go into a nested JSON object for the page; for
		// encouragement messages the gift's chat icon URL is added, and the comment is unwrapped
		// the same way appendMessage does it.
		JSONObject msgBody = new JSONObject();
		JSONObject msgJson = new JSONObject();
		try {
			msgBody.put("sex", message.getBody().getSex());
			msgBody.put("nickname", message.getBody().getNickname());
			msgBody.put("comment", message.getBody().getComment());
			msgBody.put("styleType", message.getBody().getStyleType());
			msgJson.put("msgId", message.getMsgId());
			msgJson.put("fromCH", message.getChannel());
			msgJson.put("fromUID", message.getFromUid());
			msgJson.put("msgBody", msgBody);
			if (message.getMsgId().equals(MessageClient.getInstance().COMM_ENCOURAGE)) {
				//鼓励信息,判断礼物名称
				int gift_beginIndex = message.getBody().getComment().lastIndexOf("[");
				int gift_endIndex = message.getBody().getComment().lastIndexOf("]");
				if (gift_beginIndex > 0 && gift_endIndex > 0) {
					String gift_name_real = message.getBody().getComment()
							.substring(gift_beginIndex + 1, gift_endIndex);
					// Every gift is checked without stopping, so if names repeat, the last match
					// sets giftURL.
					for (int i = 0; i < GiftManager.getInstance().getGifts().size(); i++) {
						if (gift_name_real.equals(GiftManager.getInstance().getGifts().get(i)
								.getGiftName())) {
							msgJson.put("giftURL", GiftManager.getInstance().getGifts().
									get(i).getGiftChatIcon());
						}
					}

					msgBody.put("comment", message.getBody().getComment().replace("[" + gift_name_real + "]", gift_name_real));
				}
			}
		} catch (Exception ex) {
			return;
		}
		// 转义后作为单引号内的JS字符串传入，防止消息内容注入脚本；javascript: URL 运行前会先做百分号解码，所以 % 也转义
		String escapedJson = msgJson.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
		chatWebView.loadUrl("javascript:addMessageWithoutGiftPic('" + escapedJson + "')");
	}

	/**
	 * 隐藏浮动窗口界面
	 */
	public static void setHidden() {
		rootView.setVisibility(View.INVISIBLE);
	}

	protected static void initViews() {
		tileLayout = (RelativeLayout) rootView.findViewById(R.id.live_float_chat_tile);
		tileLayout.setOnTouchListener(tileTouchListener); //设置触摸监听器
		chatText = (TextView) rootView.findViewById(R.id.live_float_chat_text);
		chatText.setMovementMethod(ScrollingMovementMethod.getInstance());
		chatWebView = (WebView) rootView.findViewById(R.id.live_float_chat_webview);
		// JavaScript must be on for the javascript: URLs sent by pushMessageToWeb to run.
		chatWebView.getSettings().setJavaScriptEnabled(true); //设置能够解析Javascript
		chatWebView.getSettings().setDefaultTextEncodingName("utf-8");
		chatWebView.loadUrl("file:///android_asset/video_chat.html");
		// Color 0 is fully transparent, which lets the window background show through.
		chatWebView.setBackgroundColor(0); // 设置背景色
		chatWebView.getSettings().setDefaultFontSize(12); //设置字体大小
		titleText = (TextView) rootView.findViewById(R.id.live_float_chat_title_info);
		expandIcon = (ImageView) rootView.findViewById(R.id.live_float_chat_expand);
		watcherText = (TextView) rootView.findViewById(R.id.live_float_chat_watcher_num);
		watcherText.setText("0" + appContext.getResources().getString(R.string.live_watch_people_unit));
	}
	
	/**
	 * Called by ChatTouchListener on release: a drag stores the new x and y in PreferenceStore,
	 * and a tap toggles expansion.
	 */
	protected static void onTileReleased(boolean isDrag) {
		if (isDrag) { //是否拖动释放
			PreferenceStore ps = PreferenceStore.getInstance();
			ps.putInt("17waaFX", layoutParams.x);
			ps.putInt("17waaFY", layoutParams.y);
		} else {
			setExpanded(!expanded); //聊天界面展开收取状态
		}
	}

	/**
	 * 设置聊天界面展开/收取状态
	 */
	protected static void setExpanded(boolean isExpanded) {
		// A request for the current state is ignored; otherwise height, title and arrow icon
		// change together, and expanded is updated only after the window is laid out again.
		if (expanded != isExpanded) {
			if (isExpanded) {
				layoutParams.height = maxHeight;
				titleText.setText(appContext.getResources().getString(R.string.chat));
				expandIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.video_source_sel_up));
			} else {
				layoutParams.height = minHeight;
				titleText.setText(Html.fromHtml(lastMessageHtml, imageGetter, null), TextView.BufferType.SPANNABLE);
				expandIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.video_source_sel_down));
			}

			windowManager.updateViewLayout(rootView, layoutParams);

			expanded = isExpanded;
		}
	}
}
