/*
 * Parses the top-anchor ranking, an object with a "tops" array and an optional "self" entry, into
 * ArticleInfo objects. start 0 replaces topAnchors and updates the caller's anchor ranks in
 * rankSummary; other offsets append. Reports DataType.TopAnchor.
 */
package com.priberen.waa.live.util;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.ArticleInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * start is the request's start offset; only the first page reads "self".
 */
final class TopAnchorCallback extends CallbackResponseHandler {
    final int start;

    TopAnchorCallback(Context context, ResultCallback callback, int start) {
        super(context, callback);
        this.start = start;
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        final JSONObject result = (JSONObject) rs;

        // getJSONArray throws JSONException when "tops" is absent, so nothing is stored.
        final JSONArray jsonArray = result.getJSONArray("tops");

        // Collected locally first; the shared list changes only after every entry parsed.
        List data = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            ArticleInfo articleInfo = new ArticleInfo();
            final JSONObject item = jsonArray.getJSONObject(i);
            articleInfo.setUserId(item.getString("user_id"));
            articleInfo.setAnchorId(item.getString("anchor_id"));
            articleInfo.setSex(item.getString("sex"));
            articleInfo.setNickname(item.getString("nickname"));
            articleInfo.setAvatar(item.getString("avatar"));
            articleInfo.setRank(item.getString("rank"));
            articleInfo.setLastRank(item.getString("last_rank"));

            data.add(articleInfo);
        }

        if (start == 0) {
            // On the first page the caller's own rank and last rank go into rankSummary. Without
            // "self" the rank is set to the text "null" and the last rank keeps its
            // old value.
            final JSONObject self = result.optJSONObject("self");
            // Logs the "self" object, or null when absent.
            Log.i("GetDataUtils", "getTopAnchor++++====" + result.optJSONObject("self"));
            if (self != null) {
                HomeRepository.rankSummary.setAnchorRank(self.getString("rank"));
                HomeRepository.rankSummary.setAnchorLastRank(self.getString("last_rank"));
            } else {
                HomeRepository.rankSummary.setAnchorRank("null");
            }
            // Example: start 0 sets a new list, then start 20 adds the next entries to it.
            HomeRepository.topAnchors = data;
        } else {
            HomeRepository.topAnchors.addAll(data);
        }

        if (callback != null)
            callback.onResponse(true, DataType.TopAnchor);
    }
}
