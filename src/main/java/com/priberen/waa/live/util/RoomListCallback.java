/*
 * Parses one page of rooms for a category. Each LiveRoomInfo goes into roomById, and only its id
 * goes into the category's list in roomListsById. That list is then deduplicated and sorted by
 * viewer count, most first. Reports DataType.RoomList.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackToastHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * start is the request's start offset; 0 means refresh.
 */
final class RoomListCallback extends CallbackToastHandler {
    final String categoryId;
    final int start;

    RoomListCallback(Context context, ResultCallback callback, String categoryId, int start) {
        super(context, callback);
        this.categoryId = categoryId;
        this.start = start;
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        // The list is created on first use and kept in the map. Later pages edit that same object,
        // so a holder of the reference sees the changes.
        List roomList = (List) HomeRepository.roomListsById.get(categoryId);
        if (roomList == null) {
            roomList = new ArrayList();
            HomeRepository.roomListsById.put(categoryId, roomList);
        } else {
            if (start == 0) {
                roomList.clear();
            }
        }

        final JSONArray result = (JSONArray) rs;
        for (int i = 0; i < result.length(); i++) {
            final JSONObject co = result.getJSONObject(i);
            LiveRoomInfo room = new LiveRoomInfo();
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
            // Only the id is listed. The room object overwrites any older entry with the same id,
            // so viewer counts refresh.
            roomList.add(room.getRoomId());

            HomeRepository.roomById.put(room.getRoomId(), room);
        }

        // The HashSet drops ids repeated across pages but loses order, which the sort restores.
        // Example: pages [a, b] and [b, c] give {a, b, c}.
        HashSet set = new HashSet(roomList);
        roomList.clear();
        roomList.addAll(set);

        // Must run after the loop, because roomOrder looks each id up in roomById.
        Collections.sort(roomList, HomeRepository.roomOrder);

        if (callback != null)
            callback.onResponse(true, DataType.RoomList);
    }
}
