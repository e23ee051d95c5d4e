/*
 * Parses the banner JSON array into TagInfo objects and reports DataType.Banner to the optional
 * callback. Banners keep the order of the array.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.TagInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackToastHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the banner list; id, image and content go into TagInfo.
 */
final class BannerCallback extends CallbackToastHandler {
    BannerCallback(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        final JSONArray result = (JSONArray) rs;

        // A new local list is filled first, so a JSONException part way through leaves
        // HomeRepository.banners unchanged.
        List ar = new ArrayList();
        for (int i = 0; i < result.length(); i++) {
            final JSONObject co = result.getJSONObject(i);
            TagInfo tagInfo = new TagInfo();
            tagInfo.setBannerId(co.getString("banner_id"));
            tagInfo.setImageUrl(co.getString("banner_image"));
            tagInfo.setContent(co.getString("banner_content"));
            ar.add(tagInfo);
        }

        HomeRepository.banners = ar;
        // A null callback is allowed: the banners are still stored, and only the notification is
        // skipped.
        if (callback != null)
            callback.onResponse(true, DataType.Banner);
    }
}
