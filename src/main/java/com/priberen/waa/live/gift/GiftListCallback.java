/*
 * Turns the server's gift-list response into GiftItem objects and hands the whole list to the
 * GiftManager it was built with. onSuccess expects the result as a JSONArray of objects, builds a
 * fresh list in array order and swaps it in with one setGifts call.
 */
package com.priberen.waa.live.gift;

import android.content.Context;

import com.priberen.waa.live.network.base.CallbackToastHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces GiftManager's list with the server's gifts, in the server's order.
 */
final class GiftListCallback extends CallbackToastHandler {
    final GiftManager manager;

    GiftListCallback(Context context, GiftManager manager) {
        super(context, null);
        this.manager = manager;
    }

    @Override
    public void onSuccess(String message, Object rs) throws JSONException {
        // The cast fails if the result is not a JSONArray; an empty array gives an empty list,
        // which still replaces the old one.
        final JSONArray result = (JSONArray) rs;

        List<GiftItem> list = new ArrayList<GiftItem>();
        for (int i = 0; i < result.length(); i++) {
            final JSONObject co = result.getJSONObject(i);
            GiftItem gift = new GiftItem();
            // getString throws JSONException when a key is missing, which stops the whole parse
            // before setGifts.
            gift.setGiftId(co.getString("gift_id"));
            gift.setGiftName(co.getString("gift_name"));
            gift.setGiftPrice(co.getString("gift_price"));
            gift.setGiftType(co.getString("gift_type"));
            gift.setGiftDesc(co.getString("gift_desc"));
            gift.setGiftListIcon(co.getString("gift_list_icon"));
            gift.setGiftChatIcon(co.getString("gift_chat_icon"));
            list.add(gift);
        }
        // Set only after every entry has parsed, so a JSONException keeps the old list.
        manager.setGifts(list);
    }
}
