/*
 * Refills HomeRepository.categoryNames from the category array, mapping category_id to
 * category_name, then reports DataType.Category.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackToastHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CategoryCallback extends CallbackToastHandler {
    CategoryCallback(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        // The shared map is cleared and refilled in place, not replaced. Being a LinkedHashMap, it
        // iterates in array order. A repeated category_id keeps its first position but takes the
        // last name. A JSONException midway leaves only the entries read so far.
        HomeRepository.categoryNames.clear();
        final JSONArray result = (JSONArray) rs;

        for (int i = 0; i < result.length(); i++) {
            final JSONObject co = result.getJSONObject(i);
            HomeRepository.categoryNames.put(co.getString("category_id"), co.getString("category_name"));
        }

        if (callback != null)
            callback.onResponse(true, DataType.Category);
    }
}
