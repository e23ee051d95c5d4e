/*
 * Handles the gift list's buttons: back finishes PersonalGameGift, and the mine button opens
 * PersonalGameGiftPeck unless LoginRedirect.redirectIfUnlinked returns true.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;
import android.view.View;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.R;

class GameGiftClickListener implements View.OnClickListener {
	
	final PersonalGameGift activity;
	
	GameGiftClickListener(PersonalGameGift activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.game_gift_list_back:
				activity.finish();
				break;
			case R.id.game_gift_list_mine:
				// A true result stops here, so PersonalGameGiftPeck is not started.
				if (LoginRedirect.redirectIfUnlinked(activity)) {
					break;
				}

				Intent intent = new Intent();
				intent.setClass(activity, PersonalGameGiftPeck.class);
				activity.startActivity(intent);
				break;
			default: 
				break;
		}
	}
}
