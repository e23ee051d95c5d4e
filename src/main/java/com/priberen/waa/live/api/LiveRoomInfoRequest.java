/*
 * Builds the POST for live room details under one endpoint: the single-argument constructor sends
 * only anchor_id, and the two-argument one sends both room_id and anchor_id.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class LiveRoomInfoRequest extends BaseRequest {

    public LiveRoomInfoRequest(String anchorId) {
        super("Plattvapp/getLiveRoomInfo", HttpMethod.POST);
        // This single-argument form asks for the room by its anchor.
        this.params = new RequestParams("anchor_id", anchorId);
    }

    public LiveRoomInfoRequest(String room_id, String anchor_id) {
        super("Plattvapp/getLiveRoomInfo", HttpMethod.POST);
        this.params = new RequestParams("room_id", room_id, "anchor_id", anchor_id);
    }
}
