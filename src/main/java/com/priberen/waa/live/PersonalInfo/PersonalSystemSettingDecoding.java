/*
 * Lets the user pick soft or hard decoding. initViews attaches one DecodingClickListener to the
 * back, soft, hard and save controls. It then reads the stored KEY_ENCODE_TYPE flag to mark the
 * matching option and set hardDecodingSelected.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.PreferenceStore;

public class PersonalSystemSettingDecoding extends Activity{
	private LinearLayout backLayout;
	ImageView softOption;
	ImageView hardOption;
	private Button saveButton;
	/**
	 * Mirrors which option carries the checked mark; true means hard.
	 */
	boolean hardDecodingSelected;
	
	private void initViews(){
		DecodingClickListener decodingClickListener = new DecodingClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.personal_system_setting_decoding_back);
		backLayout.setOnClickListener(decodingClickListener);
		
		softOption = (ImageView) findViewById(R.id.personal_system_setting_decoding_soft);
		softOption.setOnClickListener(decodingClickListener);
		
		hardOption = (ImageView) findViewById(R.id.personal_system_setting_decoding_hard);
		hardOption.setOnClickListener(decodingClickListener);
		
		saveButton = (Button) findViewById(R.id.personal_system_setting_decoding_save);
		saveButton.setOnClickListener(decodingClickListener);
		
		// Defaults to false when unset, so soft is marked; only the chosen option's background is
		// changed, and the other keeps its layout look.
		boolean hard = PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_ENCODE_TYPE, false);
		if(hard){
			hardOption.setBackgroundResource(R.drawable.img_checked);
			hardDecodingSelected = true;
		}else{
			softOption.setBackgroundResource(R.drawable.img_checked);
			hardDecodingSelected = false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews looks up its views.
		setContentView(R.layout.activity_personal_system_setting_decoding);
		initViews();
		
	}
}
