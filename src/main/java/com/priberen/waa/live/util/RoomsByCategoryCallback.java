/*
 * Parses the featured-live response: an array of categories, each with a room_list. It builds one
 * CategoryInfo per category, holding that category's room ids sorted by viewer count, and replaces
 * HomeRepository.rooms. Every room is also stored in roomById, which the shared comparator reads.
 * Reports DataType.Room.
 */
package com.priberen.waa.live.util;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.CategoryInfo;
import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackToastHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RoomsByCategoryCallback extends CallbackToastHandler {
    RoomsByCategoryCallback(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        // Logs the whole raw response under the tag "result".
        Log.i("result", rs + "");

        final JSONArray result = (JSONArray) rs;

        // Built locally and assigned only at the end, so a JSONException leaves the previous rooms
        // in place.
        List data = new ArrayList();

        for (int k = 0; k < result.length(); k++) {
            JSONObject json = result.getJSONObject(k);
            CategoryInfo categoryInfo = new CategoryInfo();
            categoryInfo.setCategoryId(json.getString("category_id"));

            // A category without room_list throws JSONException and aborts the whole parse.
            final JSONArray result2 = json.getJSONArray("room_list");

            List ar = new ArrayList();
            for (int i = 0; i < result2.length(); i++) {
                LiveRoomInfo room = new LiveRoomInfo();
                final JSONObject co = result2.getJSONObject(i);
                room.setRoomCategory(co.getString("room_category"));
                // room_id serves as the room key in roomById and
                // in the id lists.
                room.setRoomId(co.getString("room_id"));
                room.setRoomName(co.getString("room_name"));
                room.setThumbUrl(co.getString("room_thumb"));
                room.setRoomOrientation(co.getString("room_orientation"));
                room.setViewerCount(co.getString("user_count"));
                room.setAnchorId(co.getString("anchor_id"));
                room.setAnchorName(co.getString("nickname"));
                room.setAnchorAvatar(co.getString("avatar"));
                room.setAnchorSex(co.getString("gender"));
                room.setAttentionCount(co.getString("attention"));
                ar.add(room.getRoomId());
                // Stored before the sort below, which needs it. An entry that RoomListCallback
                // stored under the same id is overwritten.
                HomeRepository.roomById.put(room.getRoomId(), room);
            }
            // Sorted within each category only. Unlike RoomListCallback, this path does not
            // deduplicate ids.
            Collections.sort(ar, HomeRepository.roomOrder);
            categoryInfo.setRoomIds(ar);
            data.add(categoryInfo);
        }

        HomeRepository.rooms = data;

        if (callback != null)
            callback.onResponse(true, DataType.Room);
    }
}
