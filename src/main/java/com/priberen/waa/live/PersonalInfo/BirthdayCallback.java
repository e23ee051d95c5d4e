package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

/**
 * Response handler for saving the birthday from the InfoAge screen, which it closes on success.
 */
class BirthdayCallback extends ToastResponseHandler{
	
	final InfoAge infoAgeActivity;
	/**
	 * The same string that was sent to the server is stored. PersonalInfo splits it on "-", so it
	 * must stay "yyyy-M-d".
	 */
	final String birthday;
	
	BirthdayCallback(InfoAge infoAgeActivity,Context context,boolean isShowLoading,String birthday){
		super(context,isShowLoading);
		this.infoAgeActivity = infoAgeActivity;
		this.birthday = birthday;
	}
				
	@Override
	public void onSuccess(String message, Object data) throws JSONException {
	  		try {
	  			// The birthday is stored through setBirthday, where PersonalInfo reads it back.
	  			AccountState.getInstance().setBirthday(birthday);
	  			System.out.println(birthday);
	  			UiUtils.showToast(infoAgeActivity, "保存成功", Toast.LENGTH_SHORT);	
	  			
	  			// Finishing first, then overriding the transition, applies the slide-out animation
	  			// to this close.
	  			infoAgeActivity.finish();
	  			infoAgeActivity.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
   				
	  		} catch (Exception e) {
	  			e.printStackTrace();
	  			System.out.println("client fail!");
	  		}
	   	}
}
