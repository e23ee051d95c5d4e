/*
 * Shows the task screen. start() checks login linking first and opens the screen only when no
 * redirect happens. onCreate sets portrait orientation and the layout, then initViews binds the
 * back control, finds five task text views and asks QuestManager to load quests with a
 * PersonalTaskCallback.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.R;
import com.priberen.waa.live.quest.QuestManager;

public class PersonalTask extends Activity{
	private LinearLayout backLayout;
	
	/**
	 * Package-visible, so other classes in this package can set their text.
	 */
	TextView task1Text, task2Text, task3Text, task4Text, task5Text;
	
	private void initViews(){
		PersonalTaskClickListener personalTaskClickListener = new PersonalTaskClickListener(this);
		backLayout = (LinearLayout)findViewById(R.id.personal_task_back);
		backLayout.setOnClickListener(personalTaskClickListener);
		
		task1Text = (TextView)findViewById(R.id.personal_task_task1);
		task2Text = (TextView)findViewById(R.id.personal_task_task2);
		task3Text = (TextView)findViewById(R.id.personal_task_task3);
		task4Text = (TextView)findViewById(R.id.personal_task_task4);
		task5Text = (TextView)findViewById(R.id.personal_task_task5);
		
		// Quest loading begins only after all five views are found.
		QuestManager.getInstance().loadQuests(PersonalTask.this,new PersonalTaskCallback(PersonalTask.this));
	}
	
	public static void start(Activity activity){
		Intent intent = new Intent();  
     	// When redirectIfUnlinked returns true, the method returns early and this screen is not
     	// started.
     	if (LoginRedirect.redirectIfUnlinked(activity)) {
     		return;
		}
     	intent.setClass(activity, PersonalTask.class); 
        activity.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_personal_task);
		
		initViews();
	}
}
