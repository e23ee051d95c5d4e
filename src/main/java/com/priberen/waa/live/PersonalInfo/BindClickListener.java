/*
 * Routes clicks on the bind screen by view id: the back control finishes the screen, the copy
 * control puts a fixed string on the clipboard, and submit calls bindActivity.submitBind().
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.ClipboardUtils;

class BindClickListener implements View.OnClickListener{
	
	final PersonalIncomeBind bindActivity;
	
	BindClickListener(PersonalIncomeBind bindActivity){
		this.bindActivity = bindActivity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_income_bind_back:
			bindActivity.finish();
			break;
		case R.id.personal_income_bind_copy_card:
			ClipboardUtils.copyText(bindActivity, "100000000");
			break;
		case R.id.personal_income_bind_submit:
			bindActivity.submitBind();
			break;
		// Any other view id is ignored.
		default:
			break;
		}
	}
	
}
