/*
 * Builds the system settings screen. One SystemSettingClickListener handles every control, and the
 * KEY_WIFI_NOTICE preference picks which of the two attention icons is visible. The cache size and
 * the version name are filled in as text. onCreate fixes portrait orientation and sets the layout
 * before initViews, whose view lookups depend on it.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.download.UpdateChecker;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

public class PersonalSystemSetting extends Activity{
	private LinearLayout backLayout;
	private LinearLayout aboutLayout;
	private LinearLayout decodingLayout;
	/**
	 * The attention icons and cacheSizeText are package-visible, unlike the other views, so other
	 * classes in this package can reach them.
	 */
	ImageView attentionOpenIcon;
	ImageView attentionCloseIcon;
	private LinearLayout updateLayout;
	private LinearLayout clearCacheLayout;
	TextView cacheSizeText;
	private TextView versionText;
	
	private void initViews(){
		SystemSettingClickListener systemSettingClickListener = new SystemSettingClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.personal_system_setting_back);
		backLayout.setOnClickListener(systemSettingClickListener);
		aboutLayout = (LinearLayout) findViewById(R.id.personal_system_setting_about);
		aboutLayout.setOnClickListener(systemSettingClickListener);
		decodingLayout = (LinearLayout) findViewById(R.id.personal_system_setting_decoding);
		decodingLayout.setOnClickListener(systemSettingClickListener);
		
		attentionOpenIcon = (ImageView) findViewById(R.id.personal_system_setting_attention_open);
		attentionOpenIcon.setOnClickListener(systemSettingClickListener);
		
		attentionCloseIcon = (ImageView) findViewById(R.id.personal_system_setting_attention_close);
		attentionCloseIcon.setOnClickListener(systemSettingClickListener);
		
		// Defaults to true when unset, so the open icon shows; exactly one of the two icons is
		// visible afterwards.
		boolean openAttention = PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_WIFI_NOTICE, true);
		if(openAttention){
			attentionOpenIcon.setVisibility(View.VISIBLE);
			attentionCloseIcon.setVisibility(View.GONE);
		}else{
			attentionOpenIcon.setVisibility(View.GONE);
			attentionCloseIcon.setVisibility(View.VISIBLE);
		}
		
		updateLayout = (LinearLayout) findViewById(R.id.personal_system_setting_update);
		updateLayout.setOnClickListener(systemSettingClickListener);
		clearCacheLayout = (LinearLayout) findViewById(R.id.personal_system_setting_clear_cache);
		clearCacheLayout.setOnClickListener(systemSettingClickListener);
		cacheSizeText = (TextView) findViewById(R.id.personal_system_setting_cache_size);
		// The raw disk cache size is turned into display text by UiUtils.formatFileSize.
		cacheSizeText.setText(UiUtils.formatFileSize(UiUtils.getDiskCacheSize()));
		
		versionText = (TextView) findViewById(R.id.personal_system_setting_version);
		versionText.setText(NetworkUtil.getVersionName(this));
		// The checker is created here but not run in this class.
		updateChecker = new UpdateChecker(PersonalSystemSetting.this, true);
		
	}
	
	/**
	 * Set at the end of initViews, so it stays null until onCreate has run.
	 */
	com.priberen.waa.live.download.UpdateChecker updateChecker ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_personal_system_setting);
		initViews();
	}
	
}
