/*
 * Handles the reply that lists gifts. Only entries whose platform is "0" or "2" are kept, and
 * their fields are copied under upper-case keys into PersonalGameGift's static gifts list. The
 * callback then attaches the adapter and shows either the content layout or the no-data layout.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.network.base.ToastContextHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameGiftLoadCallback extends ToastContextHandler {
	
	final PersonalGameGift activity;
	
	GameGiftLoadCallback(PersonalGameGift activity, Context context, boolean indicate) {
		super(context, indicate);
		
		this.activity = activity;
	}

	@Override
	public void onSuccess(String type, Object data) throws JSONException {
		// The loading layout is hidden before parsing starts, so it stays hidden even if parsing
		// throws.
		this.activity.addingDataLayout.setVisibility(View.GONE);
		
		JSONArray gifts = (JSONArray)data;
		int numOfGifts = gifts.length();

		for (int i = 0; i < numOfGifts; ++i) {
			JSONObject gift = gifts.getJSONObject(i);
			// Any other platform value, for example "1", skips the entry.
			if (!gift.getString("platform").equals("0") && 
					!gift.getString("platform").equals("2")) {
				continue;
			}
			
			Map<String, Object> giftInfo = new HashMap<String, Object>();
			
			giftInfo.put("ID", gift.getString("cdkey_id"));
			giftInfo.put("NAME", gift.getString("cdkey_name"));
			giftInfo.put("DESC", gift.getString("cdkey_desc"));
			giftInfo.put("ICON", gift.getString("cdkey_icon"));
			giftInfo.put("TYPE", gift.getString("cdkey_type"));
			giftInfo.put("PLAT", gift.getString("platform"));
			giftInfo.put("EXCHANGE_TYPE", gift.getString("exchange_type"));
			giftInfo.put("PRICE", gift.getString("exchange_price"));
			giftInfo.put("STORAGE", gift.getString("storage"));

			PersonalGameGift.gifts.add(giftInfo);
		}

		this.activity.listView.setAdapter(activity.adapter);
		// Only pull-down refresh stays enabled here; pull-up loading is not offered.
		this.activity.listView.setMode(Mode.PULL_FROM_START);
		
		// The empty check uses getGifts() rather than the number of entries this reply added.
		if (PersonalGameGift.getGifts().size() == 0) {
			this.activity.contentLayout.setVisibility(View.GONE);
			this.activity.noDataLayout.setVisibility(View.VISIBLE);
		}
		else {
			this.activity.contentLayout.setVisibility(View.VISIBLE);	
		}
	}
}
