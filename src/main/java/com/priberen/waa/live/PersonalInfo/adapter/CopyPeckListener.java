/*
 * One instance serves every copy button of GiftPeckAdapter rows; a click finds the row's root,
 * reads the holder position from its tag and copies that entry's CODE.
 */
package com.priberen.waa.live.PersonalInfo.adapter;

import android.view.View;

import com.priberen.waa.live.PersonalInfo.PersonalGameGiftPeck;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

class CopyPeckListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The ancestor with id game_gift_peck must carry the GiftPeckHolder tag; the code is read
		// from the list at click time, not from the row's text.
		int position = ((GiftPeckHolder) UiUtils.findParentById(v, R.id.game_gift_peck)
				.getTag()).position;
		String code = (String) ((HashMap) PersonalGameGiftPeck.getGifts().get(position)).get("CODE");

		adapter.copyCode(code);
	}

	final GiftPeckAdapter adapter;

	CopyPeckListener(GiftPeckAdapter adapter) {
		this.adapter = adapter;
	}

}
