/*
 * Shows the about screen. initViews binds one AboutClickListener to four rows, including the back
 * row, and labels the version with "Ver " plus the package's versionName read from PackageManager.
 * onCreate sets portrait orientation and the layout before initViews.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;

public class PersonalSystemSettingAbout extends Activity {

	private LinearLayout wechatLayout;
	private LinearLayout qqLayout;
	private LinearLayout sinaLayout;
	private LinearLayout backLayout;
	private TextView versionText;
	private PackageInfo packageInfo = null;
	
	void initViews(){
		AboutClickListener aboutClickLis = new AboutClickListener(this);
		wechatLayout = (LinearLayout)findViewById(R.id.personal_about_wechat);
		wechatLayout.setOnClickListener(aboutClickLis);
		qqLayout = (LinearLayout)findViewById(R.id.personal_about_QQ);
		qqLayout.setOnClickListener(aboutClickLis);
		sinaLayout = (LinearLayout)findViewById(R.id.personal_about_sina);
		sinaLayout.setOnClickListener(aboutClickLis);
		backLayout = (LinearLayout)findViewById(R.id.info_about_back);
		backLayout.setOnClickListener(aboutClickLis);
		
		versionText = (TextView)findViewById(R.id.personal_about_version_code);
		
		try {
			// Flags 0 asks for only the basic package data, which includes versionName; any
			// exception is printed and packageInfo stays null.
			packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		versionText.setText("Ver " + packageInfo.versionName);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_personal_system_setting_about);
		// activityRef is set before initViews, so it already refers to this activity while the
		// views are built.
		activityRef = this;
		initViews();
	}
	
	Activity activityRef;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		// The action_settings item is consumed here with no action; other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
