/*
 * Closes the PersonalAttention screen when the view with id attention_list_back is clicked; a
 * click on any other view does nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class AttentionBackClickListener implements View.OnClickListener {
	final PersonalAttention activity;
	
	AttentionBackClickListener(PersonalAttention activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.attention_list_back:
				activity.finish();
				break;
			default: 
				break;
		}
	}
}
