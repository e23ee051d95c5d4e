/*
 * Parses the guild ranking object. my_guild is stored as the caller's guild id in rankSummary, and
 * the "tops" array becomes GiftInfo objects that replace topGonghuis. There is no paging offset.
 * Reports DataType.TopGonghui.
 */
package com.priberen.waa.live.util;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.GiftInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TopGonghuiCallback extends CallbackResponseHandler {
    TopGonghuiCallback(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(String headers, Object json) throws JSONException {
        JSONObject jsonObject = (JSONObject) json;

        // optString does not throw when my_guild is missing, unlike the getString calls below.
        String myGuild = jsonObject.optString("my_guild");
        // Logs the response's "self" object, or null when absent.
        Log.i("GetDataUtils", "getTopGonghui++++====" + jsonObject.optJSONObject("self"));
        if (myGuild != null) {
            // Stored before "tops" is read, so the guild id is kept even if the list parse later
            // throws.
            HomeRepository.rankSummary.setMyGuildId(myGuild);
        } else {
            HomeRepository.rankSummary.setMyGuildId("null");
        }

        JSONArray jsonArray = jsonObject.getJSONArray("tops");

        List list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            GiftInfo guild = new GiftInfo();

            final JSONObject item = jsonArray.getJSONObject(i);
            guild.setGuildId(item.getString("guild_id"));
            guild.setGuildName(item.getString("guild_name"));
            guild.setGuildLogo(item.getString("guild_logo"));
            guild.setRank(item.getString("rank"));
            guild.setLastRank(item.getString("last_rank"));
            list.add(guild);
        }

        // Replaced as a whole after the loop completes.
        HomeRepository.topGonghuis = list;

        if (callback != null)
            callback.onResponse(true, DataType.TopGonghui);
    }
}
