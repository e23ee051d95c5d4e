/*
 * Builds a POST to Plattvrec/startLive carrying the room id, anchor, name, category, orientation,
 * stream and platform uid. All of them are strings sent as given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class StartLiveRequest extends BaseRequest {

	public StartLiveRequest(String roomId, String anchorId, String roomName,
			String roomCategory, String roomOrientation, String platUid,String roomStream) {
		super("Plattvrec/startLive", HttpMethod.POST);
		params = new RequestParams("room_id", roomId, "anchor_id", anchorId,
				"room_name", roomName, "room_category", roomCategory,
				"room_orientation", roomOrientation,
				"room_stream", roomStream,
				"plat_uid", platUid);
	}
}
