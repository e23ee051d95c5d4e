/*
 * Parses the TuHao ranking array into ProductInfo entries and replaces HomeRepository.tuhaoUsers
 * as a whole; there is no paging. Reports DataType.TuHao.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.ProductInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TuHaoCallback extends CallbackResponseHandler {
    TuHaoCallback(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        final JSONArray result = (JSONArray) rs;

        List ar = new ArrayList();
        for (int i = 0; i < result.length(); i++) {
            ProductInfo pinfo = new ProductInfo();
            final JSONObject co = result.getJSONObject(i);
            pinfo.setNickname(co.getString("nickname"));
            pinfo.setAvatar(co.getString("avatar"));
            pinfo.setSex(co.getString("sex"));
            // The "value" field is what ProductInfo keeps through setTreasure.
            pinfo.setTreasure(co.getString("value"));
            pinfo.setRank(co.getString("rank"));
            pinfo.setLastRank(co.getString("last_rank"));
            ar.add(pinfo);
        }
        // Assigned only after every entry parsed, so a JSONException leaves the previous list in
        // place.
        HomeRepository.tuhaoUsers = ar;
        if (callback != null)
            callback.onResponse(true, DataType.TuHao);
    }
}
