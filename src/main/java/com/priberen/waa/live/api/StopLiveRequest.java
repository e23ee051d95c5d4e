/*
 * Builds a POST to Plattvrec/stopLive naming the room, anchor and platform uid, all sent as given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class StopLiveRequest extends BaseRequest {

	public StopLiveRequest(String roomId, String anchorId, String platUid) {
		super("Plattvrec/stopLive", HttpMethod.POST);
		params = new RequestParams("room_id", roomId, "anchor_id", anchorId,
				"plat_uid", platUid);
	}
}
