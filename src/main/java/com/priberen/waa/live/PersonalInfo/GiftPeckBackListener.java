/*
 * Finishes the gift-pack screen it was built with whenever the attached view is clicked.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

class GiftPeckBackListener implements View.OnClickListener{

	final PersonalGameGiftPeck giftPeck;
	
	GiftPeckBackListener(PersonalGameGiftPeck giftPeck){
		this.giftPeck = giftPeck;
	}
	
	@Override
	public void onClick(View v) {
		giftPeck.finish();
	}

}
