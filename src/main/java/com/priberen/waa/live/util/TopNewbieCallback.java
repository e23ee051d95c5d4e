/*
 * Parses the newbie ranking object ("tops" plus an optional "self") into ArticleInfo objects.
 * topNewbies is replaced or extended by start, and on the first page the caller's newbie ranks go
 * into rankSummary. Reports DataType.TopNewbie.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.ArticleInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same shape as TopAnchorCallback, but the caller's rank goes into rankSummary's newbie ranks.
 */
final class TopNewbieCallback extends CallbackResponseHandler {
    final int start;

    TopNewbieCallback(Context context, ResultCallback callback, int start) {
        super(context, callback);
        this.start = start;
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        final JSONObject result = (JSONObject) rs;
        // A missing "tops" throws JSONException before any shared state changes.
        final JSONArray jsonArray = result.getJSONArray("tops");

        List list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            ArticleInfo articleInfo = new ArticleInfo();
            final JSONObject item = jsonArray.getJSONObject(i);
            articleInfo.setUserId(item.getString("user_id"));
            articleInfo.setAnchorId(item.getString("anchor_id"));
            articleInfo.setNickname(item.getString("nickname"));
            articleInfo.setSex(item.getString("sex"));
            articleInfo.setAvatar(item.getString("avatar"));
            articleInfo.setRank(item.getString("rank"));
            articleInfo.setLastRank(item.getString("last_rank"));
            list.add(articleInfo);
        }

        // Only the first page carries the caller's own rank. Without "self", the rank becomes the
        // text "null" and the last rank keeps its old value.
        if (start == 0) {
            final JSONObject self = result.optJSONObject("self");
            if (self != null) {
                HomeRepository.rankSummary.setNewbieRank(self.getString("rank"));
                HomeRepository.rankSummary.setNewbieLastRank(self.getString("last_rank"));
            } else {
                HomeRepository.rankSummary.setNewbieRank("null");
            }
            HomeRepository.topNewbies = list;
        } else {
            // Example: after start 0 stored ten entries, a later page adds its entries after them.
            HomeRepository.topNewbies.addAll(list);
        }

        if (callback != null)
            callback.onResponse(true, DataType.TopNewbie);
    }

}
