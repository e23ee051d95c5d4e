/*
 * Builds the POST for a room's URL, sending room_id; unlike the other requests here it extends
 * BaseUrlRequest.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class LiveRoomUrlRequest extends BaseUrlRequest {

    public LiveRoomUrlRequest(String roomId) {
        super("platpay/getLiveRoomUrl", HttpMethod.POST);
        this.params = new RequestParams("room_id", roomId);
    }

}
