/*
 * Finishes the bind result screen it was built with whenever the attached view is clicked.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

class BindResultBackListener implements View.OnClickListener{
	
	final PersonalIncomeBindResult resultActivity;

	BindResultBackListener(PersonalIncomeBindResult resultActivity){
		this.resultActivity = resultActivity;
	}
	
	@Override
	public void onClick(View v) {
		resultActivity.finish();
	}
	
}
