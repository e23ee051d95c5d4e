/*
 * Handles the guild list response. It picks a member id and status letter from the keys the JSON
 * object carries, then passes them to GuildManager.loadGuilds with the list array and with the
 * activity and guild id kept from the request.
 */
package com.priberen.waa.live.activity.guild;

import android.app.Activity;
import android.content.Context;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class GuildRequestCallback extends ToastContextHandler {

    final Activity activity;
    final String guild_id;

    GuildRequestCallback(Context context, boolean fixedToast, Activity activity, String guild_id) {
        super(context, fixedToast);
        this.activity = activity;
        this.guild_id = guild_id;
    }

    @Override
    public void onSuccess(String requestId, Object result) throws JSONException {
        // member is checked before applications, so a response with both keys uses member and M.
        // For applications only the first element is used, and an empty array makes getString(0)
        // throw JSONException. Every branch needs a list key.
        if (((JSONObject) result).has("member")) {
            String member = ((JSONObject) result).getString("member");
            GuildManager.loadGuilds(activity, guild_id, ((JSONObject)result).getJSONArray("list"), member, "M");
        } else if (((JSONObject) result).has("applications")) {
            String member = ((JSONObject) result).getJSONArray("applications").getString(0);
            GuildManager.loadGuilds(activity, guild_id, ((JSONObject)result).getJSONArray("list"), member, "A");
        } else {
            GuildManager.loadGuilds(activity, guild_id, ((JSONObject)result).getJSONArray("list"), null, "O");
        }
    }

    /**
     * Shows the error; the cache stays empty, so the next enterGuild asks for the list again.
     */
    @Override
    public void onServerError(String code, String message) {
        super.onServerError(code, message);
    }
}
