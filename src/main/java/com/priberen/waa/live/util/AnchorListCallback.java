/*
 * Turns the featured-anchor JSON array into RoomInfo objects, stores them as
 * HomeRepository.anchors and then tells the optional callback with DataType.Anchor. Each success
 * builds a new list, so earlier anchors are dropped rather than merged.
 */
package com.priberen.waa.live.util;

import android.content.Context;

import com.priberen.waa.live.account.RoomInfo;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackToastHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AnchorListCallback extends CallbackToastHandler {
    AnchorListCallback(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    public void onSuccess(String headers, Object rs) throws JSONException {
        // The response must be a JSON array; any other shape makes this cast throw
        // ClassCastException.
        final JSONArray result = (JSONArray) rs;

        List ar = new ArrayList();
        for (int i = 0; i < result.length(); i++) {
            RoomInfo anchor = new RoomInfo();
            final JSONObject co = result.getJSONObject(i);
            anchor.setAnchorId(co.getString("anchor_id"));
            anchor.setNickname(co.getString("nickname"));
            anchor.setAvatarUrl(co.getString("avatar"));
            anchor.setSex(co.getString("gender"));
            anchor.setAttentionCount(co.getString("attention"));
            anchor.setRoomId(co.getString("room_id"));
            anchor.setRoomCategory(co.getString("room_category"));
            anchor.setRoomName(co.getString("room_name"));
            anchor.setRoomOrientation(co.getString("room_orientation"));
            ar.add(anchor);
        }

        // The shared field is swapped only after every entry parsed. A missing key throws
        // JSONException earlier and leaves the previous list in place.
        HomeRepository.anchors = ar;

        if (callback != null)
            callback.onResponse(true, DataType.Anchor);
    }
}
