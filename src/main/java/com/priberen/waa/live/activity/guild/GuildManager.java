/*
 * Caches the guild list as a static list of string maps and opens MineUnionActivity for a chosen
 * guild. When the cache has entries, enterGuild opens the screen at once. When it is empty,
 * enterGuild sets firstLoad and sends a GuildsRequest. GuildRequestCallback passes the response to
 * loadGuilds, which fills the cache, writes the user's own status into UnionInfo and then opens
 * the requested guild once. All state is static and shared by every caller, and clearGuilds
 * empties it so the next entry fetches again.
 */
package com.priberen.waa.live.activity.guild;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.activity.MineUnionActivity;
import com.priberen.waa.live.api.GuildsRequest;
import com.priberen.waa.live.api.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuildManager {

    public static void enterGuild(Activity activity, String guild_id) {
        if (hasGuilds(activity, guild_id)) {
            startGuildActivity(activity, guild_id);
        }
    }

    /**
     * Set each time a fetch starts for an empty cache and cleared by the load that follows. Only
     * that first load opens a screen; later loads just add entries.
     */
    private static boolean firstLoad = true;

    private static ArrayList guilds = new ArrayList();

    private static ArrayList getGuilds() {
        if (guilds == null) {
            guilds = new ArrayList();
        }
        return guilds;
    }

    /**
     * Returns true whenever any guild is cached, even if guild_id is not among them;
     * startGuildActivity checks the id itself.
     */
    private static boolean hasGuilds(final Activity activity, final String guild_id) {
        if (getGuilds().size() == 0) {
            firstLoad = true;
            requestGuildList(activity, guild_id);
            return false;
        }
        return true;
    }

    private static void startGuildActivity(final Activity activity, final String guild_id) {
        // If the id is not in the list (or the list is empty), no screen opens.
        int localIndex = findGuildIndex(guild_id, guilds.size());
        if (localIndex < 0) {
            return;
        }
        // Each field is copied from the cached map into the extras. An entry with no STATUS key
        // passes a null string.
        Bundle extras = new Bundle();
        extras.putInt("LOCAL", localIndex);
        extras.putBoolean("CANENTER", true);
        extras.putString("ID", (String) ((HashMap)guilds.get(localIndex)).get("ID"));
        extras.putString("STATUS", (String) ((HashMap)guilds.get(localIndex)).get("STATUS"));
        extras.putString("ICON", (String) ((HashMap)guilds.get(localIndex)).get("ICON"));
        extras.putString("NAME", (String) ((HashMap)guilds.get(localIndex)).get("NAME"));
        extras.putString("NUMBER", (String) ((HashMap)guilds.get(localIndex)).get("NUMBER"));
        extras.putString("DESC", (String) ((HashMap)guilds.get(localIndex)).get("DESC"));
        Intent i = new Intent().putExtras(extras).setClass(activity, MineUnionActivity.class);
        activity.startActivity(i);
    }

    /**
     * Keeps the last matching index, or -1 when none matches; with duplicate ids the later entry
     * wins.
     */
    private static int findGuildIndex(String guild_id, int guildsSize) {
        int localIndex = -1;
        for (int i = 0; i < guildsSize; i++) {
            // guild_id must be non-null, because equals is called on it.
            if (guild_id.equals(((HashMap)guilds.get(i)).get("ID")))
                localIndex = i;
        }
        return localIndex;
    }

    public static void clearGuilds() {
        getGuilds().clear();
    }

    /**
     * The activity is both the toast context for the callback and the activity that later starts
     * the guild screen. fixedToast is false.
     */
    static void requestGuildList(Activity activity, String guild_id) {
        RequestManager.getInstance().execute(
                new GuildsRequest(),
                new GuildRequestCallback(activity, false, activity, guild_id)
        );
    }

    static void loadGuilds(Activity activity, String guild_id, JSONArray list, String member, String status)
            throws JSONException {
        // Entries are appended without clearing the cache first, so loading the same list twice
        // adds each guild again, and findGuildIndex then picks the later copy. A missing key makes
        // getString throw JSONException partway through, and the entries read so far stay in the
        // cache.
        for (int i = 0, len = list.length(); i < len; i++) {
            JSONObject guildObj = list.getJSONObject(i);
            HashMap hashMap = new HashMap();
            hashMap.put("ID", guildObj.getString("guild_id"));
            hashMap.put("NAME", guildObj.getString("guild_name"));
            hashMap.put("DESC", guildObj.getString("guild_desc"));
            hashMap.put("ICON", guildObj.getString("guild_logo"));
            hashMap.put("NUMBER", guildObj.getString("guild_size"));
            // With no member, every entry gets status O and UnionInfo is set to O. With a member
            // id, only the entry whose guild_id equals it gets a STATUS, and the others get no
            // STATUS key. Example: member 12, status M, list ids 7 and 12. Entry 7 has no STATUS,
            // and entry 12 gets M while UnionInfo takes guild 12's id, name, logo, size and
            // description.
            if (member == null) {
                hashMap.put("STATUS", "O");
                UnionInfo.getInstance().setStatus("O");
            } else {
                if (member.equals(guildObj.getString("guild_id"))) {
                    UnionInfo ui =  UnionInfo.getInstance();
                    // For A, only the status goes into UnionInfo, not the guild's details. Any
                    // other letter leaves the matching entry without a STATUS.
                    switch (status) {
                        case "M":
                            hashMap.put("STATUS", "M");
                            ui.setStatus("M");
                            ui.setUnionId(guildObj.getString("guild_id"));
                            ui.setUnionName(guildObj.getString("guild_name"));
                            ui.setUnionIcon(guildObj.getString("guild_logo"));
                            ui.setUnionNumber(guildObj.getString("guild_size"));
                            ui.setUnionDesc(guildObj.getString("guild_desc"));
                            break;
                        case "A":
                            hashMap.put("STATUS", "A");
                            ui.setStatus("A");
                            break;
                    }
                }
            }
            guilds.add(hashMap);
        }

        // Opens the requested guild only after the whole list is cached, using the guild_id
        // carried through the callback.
        if (firstLoad) {
            firstLoad = false;
            startGuildActivity(activity, guild_id);
        }
    }
}
