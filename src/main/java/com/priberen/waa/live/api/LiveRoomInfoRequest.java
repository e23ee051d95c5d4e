package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class LiveRoomInfoRequest extends BaseRequest {

    public LiveRoomInfoRequest(String room_id) {
        super("Plattvapp/getLiveRoomInfo", HttpMethod.POST);
        // This single-argument form sends its argument as anchor_id, not room_id.
        this.params = new RequestParams("anchor_id", room_id);
    }

    /**
     * Sends both room and anchor ids.
     */
    public LiveRoomInfoRequest(String room_id, String anchor_id) {
        super("Plattvapp/getLiveRoomInfo", HttpMethod.POST);
        this.params = new RequestParams("room_id", room_id, "anchor_id", anchor_id);
    }
}
