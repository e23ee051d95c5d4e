package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class SendGiftRequest extends BaseRequest {

	/**
	 * 打赏
	 * 
	 * @param puid
	 *            打赏参与者ID
	 * @param anchorId
	 *            主播ID
	 * @param giftId
	 *            礼物ID
	 * @param roomId
	 *            房间ID（输入直播房间的room_id）
	 */

	public SendGiftRequest(String puid, String anchorId, String giftId,
			String roomId) {
		// All four ids are sent as given, with no empty checks.
		super("platlive/sendGift", HttpMethod.POST);
		params = new RequestParams("puid", puid, "anchor_id", anchorId,
				"gift_id", giftId, "room_id", roomId);
	}
}
