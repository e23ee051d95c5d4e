/*
 * Shows system notices either as a list or as the detail page of one notice. onCreate picks the
 * mode from the static callerActivity: null gives the list, otherwise the notice whose id matches
 * the static messageId is shown. start() sets both statics before launching, and onBackPressed
 * clears callerActivity when it closes the screen, so a later plain launch shows the list.
 * closeOnBack decides whether Back closes the screen or swaps the layout back to the list.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priberen.waa.live.PersonalInfo.adapter.SystemMessageAdapter;
import com.priberen.waa.live.R;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.UpdateNoticeRequest;
import com.priberen.waa.live.notice.Notice;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.util.DateFormatter;

public class PersonalSystemMessage extends Activity {

	private LinearLayout backLayout;
	private ListView messageList;
	
	/**
	 * Static, so the value set by start() outlives the instance and is seen by the next onCreate.
	 */
	static Activity callerActivity = null;
	private static String messageId;
	boolean closeOnBack;
	
	public static void start(Activity activity,String id){
		
		Intent intent = new Intent();
		callerActivity = activity;
		messageId = id;
		intent.setClass(activity, PersonalSystemMessage.class);
		activity.startActivity(intent);
	}
	
	SystemMessageAdapter messageAdapter;
	
	/**
	 * Binds the detail layout's back control and fills the title, the formatted date and the HTML
	 * body; the details layout must already be set.
	 */
	final void showDetails(Notice notice) {
		SystemMessageClickListener onClickLis = new SystemMessageClickListener(this);
		LinearLayout backLayout = (LinearLayout)findViewById(R.id.personal_system_message_details_back);    
		backLayout.setOnClickListener(onClickLis);
				
		
		TextView titleText = (TextView)findViewById(R.id.personal_system_message_details_title);
		TextView timeText = (TextView)findViewById(R.id.personal_system_message_details_time);
		WebView contentWebView = (WebView)findViewById(R.id.personal_system_message_details_content);

		titleText.setText(notice.getTitle());
		timeText.setText(DateFormatter.toDefaultDate(notice.getDate()));
		contentWebView.getSettings().setDefaultTextEncodingName("utf-8") ;
		// The body is loaded as HTML in UTF-8 with no base URL.
		contentWebView.loadDataWithBaseURL(null, notice.getText(), "text/html", "utf-8", null);
	}
	
	/**
	 * Sends an UpdateNoticeRequest for the id and time, with SystemMessageCallback receiving the
	 * response.
	 */
	void fetchMessage(String messageId, String time){
		RequestManager.getInstance().execute(new UpdateNoticeRequest(messageId,time), new SystemMessageCallback(this,this,false));
	}
		
	/**
	 * The list layout must be set first because this method looks up views in it.
	 */
	final void showMessageList(){
		closeOnBack = true;
		
		messageAdapter = new SystemMessageAdapter(this);
		
		SystemMessageClickListener onClickLis = new SystemMessageClickListener(this);
        backLayout = (LinearLayout)findViewById(R.id.personal_system_message_back);  
        backLayout.setOnClickListener(onClickLis);
		
		messageList =(ListView)findViewById(R.id.personal_system_message);
		messageList.setAdapter(messageAdapter);
		messageList.setOnItemClickListener(new SystemMessageItemClickListener(this));
	}
	
	@Override
	public void onBackPressed(){
		System.out.println("是不是需要关闭："+closeOnBack);
		if (closeOnBack){
			callerActivity = null;
			this.finish();	
		} else { 
			setContentView(R.layout.activity_personal_system_message);
			showMessageList();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		if (callerActivity == null){
			setContentView(R.layout.activity_personal_system_message);
			showMessageList();
		}else {
			setContentView(R.layout.activity_personal_system_message_details);
			closeOnBack = true;
			// Every notice with a matching id is passed to showDetails; when none matches, the
			// detail views keep their layout defaults.
			for(int i = 0;i < NoticeManager.getInstance().getNotices().size();i++){
				 Notice ntc = (Notice) NoticeManager.getInstance().getNotices().get(i);
				 if(null != ntc && messageId.equals(ntc.getId())){
					 showDetails(ntc);
				 }
			}
		}
	}



	
}
