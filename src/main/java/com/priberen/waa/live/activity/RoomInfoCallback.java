/*
 * Fills LiveSettingActivity from the room-info reply: ids, name, stream, orientation and category.
 * It then updates the name box, category label and orientation radios, and finally allows going
 * live.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;
import org.json.JSONObject;

class RoomInfoCallback extends ToastContextHandler {
	
	@Override
	public void onSuccess(String method, Object response) throws JSONException {
		JSONObject rsp = (JSONObject) response;
		// The response is applied only when plat_uid matches platUid; otherwise nothing changes
		// and canLive stays as it was.
		if (activity.platUid.equals(rsp.getString("plat_uid"))) {
			activity.roomId = rsp.getString("room_id");
			activity.roomName = rsp.getString("room_name");
			activity.anchorId = rsp.getString("anchor_id");
			activity.screenMode = rsp.getString("room_orientation");
			activity.roomStream = rsp.getString("room_stream");
			
			// 显示房间名称和分类信息
			activity.roomNameEdit.setText(activity.roomName);
			// Puts the cursor after the last character of the room name.
			activity.roomNameEdit.setSelection(activity.roomName.length());
			// A passed-in initialCategoryId that is also in categoryMap wins, and the reply's
			// room_category is ignored.
			if (activity.initialCategoryId != null && activity.categoryMap.get(activity.initialCategoryId) != null) {
				// 有传进来的游戏
			} else {
				activity.selectedCategoryId = rsp.getString("room_category");
				if (activity.categories.size() > 0) {
					if (activity.selectedCategoryId == null) {
						activity.selectedCategoryId = activity.categories.get(0).getKey();
					}
					// A category key missing from categoryMap falls back to the first list entry
					// and its label; with an empty category list, nothing is chosen or shown.
					String selectedLabel = activity.categoryMap.get(activity.selectedCategoryId);
					if (selectedLabel != null) {
						activity.categoryNameText.setText(selectedLabel);
					} else {
						activity.selectedCategoryId = activity.categories.get(0).getKey();
						activity.categoryNameText.setText(activity.categoryMap.get(activity.selectedCategoryId));
					}
				}
			}
			// 设置屏幕方向
			if (activity.screenMode.equals("0")) {
				activity.orientation = 0;
				activity.horizontalRadio.setChecked(true);
				activity.verticalRadio.setChecked(false);
			} else {
				activity.orientation = 1;
				activity.horizontalRadio.setChecked(false);
				activity.verticalRadio.setChecked(true);
			}
			
			// Set last, so a missing field that makes getString throw earlier leaves canLive
			// unchanged.
			activity.canLive = true;
		}
	}
	
	final LiveSettingActivity activity;
	
	RoomInfoCallback(LiveSettingActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
}
