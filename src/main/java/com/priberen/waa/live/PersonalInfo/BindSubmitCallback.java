/*
 * Handles a successful bind submission: it shows a toast, marks the shared account state as under
 * review, then opens the bind result screen and finishes the bind screen.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class BindSubmitCallback extends ToastContextHandler{
	
	final PersonalIncomeBind bindActivity;
	
	BindSubmitCallback(PersonalIncomeBind bindActivity, Context context, boolean isShowLoading){
		super(context,isShowLoading);
		this.bindActivity = bindActivity;
	}
	
	@Override
	public void onSuccess(String message, Object data) throws JSONException {
		UiUtils.showToast(bindActivity, "提交成功", Toast.LENGTH_SHORT);
		
		AccountState.getInstance().setCardText("审核中");
		// Status code 2 is paired with the review card text set just above.
		AccountState.getInstance().setStatusCode("2");
		
		// The result screen is started before finish() so it takes the bind screen's place; no
		// IsPass extra is put on this intent.
		Intent i = new Intent();
		    		i.setClass(bindActivity, PersonalIncomeBindResult.class);
			    	bindActivity.startActivity(i);
		bindActivity.finish();
	}
	
}
