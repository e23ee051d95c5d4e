/*
 * One instance serves every exchange button of GameGiftAdapter: a click resolves the row position
 * from the GameGiftHolder tag of the game_gift ancestor, then sends that gift's ID to
 * adapter.exchange.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.view.View;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.PersonalInfo.PersonalGameGift;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

class ExchangeClickListener implements View.OnClickListener {

	ExchangeClickListener(GameGiftAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = ((GameGiftHolder) UiUtils.findParentById(v, R.id.game_gift).getTag()).position;
		// The exchange is sent only when redirectIfUnlinked returns false; a true result stops it
		// here.
		if (!LoginRedirect.redirectIfUnlinked(adapter.activity)) {
			// The ID is looked up in the list at click time, so the stored position must still
			// index the list that was bound.
			adapter.exchange((String) ((HashMap) PersonalGameGift.getGifts().get(position)).get("ID"));
		}

	}

	final GameGiftAdapter adapter;
}
