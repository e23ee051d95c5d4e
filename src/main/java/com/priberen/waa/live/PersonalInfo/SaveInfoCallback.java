package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

/**
 * Response handler for saving a value from the InfoAge screen, which it closes on success.
 */
class SaveInfoCallback extends ToastResponseHandler{
	
	final InfoAge infoAgeActivity;
	final String savedValue;
	
	SaveInfoCallback(InfoAge infoAgeActivity,Context context,boolean isShowLoading,String savedValue){
		super(context,isShowLoading);
		this.infoAgeActivity = infoAgeActivity;
		this.savedValue = savedValue;
	}
				
	@Override
	public void onSuccess(String message, Object data) throws JSONException {
	  		try {
	  			// The saved value is stored through setPhone whatever field the screen edited.
	  			AccountState.getInstance().setBirthday(savedValue);
	  			System.out.println(savedValue);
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
