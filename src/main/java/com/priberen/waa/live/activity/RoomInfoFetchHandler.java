/*
 * Turns a room info response into a LiveRoomInfo and passes it to
 * VideoDetailScreenActivity.showRoomInfo for the current activity. An internal error shows a
 * failure toast instead.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class RoomInfoFetchHandler extends ToastContextHandler {
	RoomInfoFetchHandler(Context context) {
		super(context);
	}

	@Override
	public void onInternalError() {
		// Uses the static currentActivity rather than the handler's context, so the toast goes to
		// whichever detail screen is current.
		UiUtils.showToast(VideoDetailScreenActivity.currentActivity, "房间信息取得失败", 0);
	}

	@Override
	public void onSuccess(String action, Object data) throws JSONException {
		JSONObject jsonObject = (JSONObject) data;
		LiveRoomInfo liveRoomInfo = new LiveRoomInfo();

		// Every field is read with getString, so a missing key throws JSONException before
		// showRoomInfo and nothing is shown.
		liveRoomInfo.setRoomId(jsonObject.getString("room_id"));
		liveRoomInfo.setRoomName(jsonObject.getString("room_name"));
		liveRoomInfo.setThumbUrl(jsonObject.getString("room_thumb"));
		liveRoomInfo.setRoomOrientation(jsonObject.getString("room_orientation"));
		liveRoomInfo.setAnchorId(jsonObject.getString("anchor_id"));// 版主id
		liveRoomInfo.setAnchorName(jsonObject.getString("nickname"));// 版主nickname

		liveRoomInfo.setAnchorAvatar(jsonObject.getString("avatar"));// 版主头像
		liveRoomInfo.setAnchorSex(jsonObject.getString("gender"));// 版主性别
		liveRoomInfo.setAttentionCount(jsonObject.getString("attention"));// 关注数

		VideoDetailScreenActivity.showRoomInfo(VideoDetailScreenActivity.currentActivity, liveRoomInfo);

	}
}
