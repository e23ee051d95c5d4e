/*
 * Turns a successful gift-code response into list rows. Each JSON entry becomes a map with ID and
 * CODE keys, appended to the static PersonalGameGiftPeck.gifts list. The list view is then bound,
 * and either the content layout or the no-data layout is shown.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GiftPeckLoadCallback extends ToastContextHandler{

	final PersonalGameGiftPeck giftPeck;
	GiftPeckLoadCallback(PersonalGameGiftPeck giftPeck,Context context,boolean isShowLoading){
		super(context,isShowLoading);
		this.giftPeck = giftPeck;
	}
	
	@Override
	public void onSuccess(String message, Object data) throws JSONException {
		giftPeck.addingDataLayout.setVisibility(View.GONE);
		
		JSONArray jArray = (JSONArray) data;
		HashMap<String,String> map;
		// Entries are added after any already in the list rather than replacing them; a missing
		// cdkey_id or cdkey_code makes getString throw JSONException.
		for(int i = 0;i < jArray.length();i++){
			JSONObject jObject = jArray.getJSONObject(i);
			map = new HashMap<String,String>();
			map.put("ID", jObject.getString("cdkey_id"));
			map.put("CODE", jObject.getString("cdkey_code"));
			PersonalGameGiftPeck.gifts.add(map);
		}
		
		giftPeck.listView.setAdapter(giftPeck.adapter);
		if(PersonalGameGiftPeck.getGifts().size() == 0){
			giftPeck.contentLayout.setVisibility(View.GONE);
			giftPeck.noDataLayout.setVisibility(View.VISIBLE);
		}else {
			giftPeck.contentLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
}
