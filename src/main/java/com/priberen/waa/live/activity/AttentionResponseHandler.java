package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a follow or unfollow request and mirrors the new state into the activity's
 * button, counter and cached room entry.
 */
class AttentionResponseHandler extends ToastResponseHandler {
    final AttentionClickListener panel;

    AttentionResponseHandler(AttentionClickListener listener, Context context, boolean loading) {
        super(context, loading);
        panel = listener;
    }

    @Override
    public void onSuccess(String message, Object result) throws JSONException {
        JSONObject json = (JSONObject) result;
        // The server reports the resulting state, so the UI follows the flag rather than assuming
        // the click toggled it.
        panel.activity.attentionFlag = json.getString("now_attention_flg").equals("Y");
        long l = 0L;
        if (panel.activity.attentionFlag) {
            panel.activity.attentionButton.setImageResource(R.drawable.video_attention_true);
            // A count that fails to parse is treated as 0, so the shown value becomes 1 after
            // following.
            try {
                l = Long.parseLong(panel.activity.attentionCount);
            } catch (Exception ex) {
            }
            panel.activity.attentionCount = String.valueOf(l + 1L);
            panel.activity.watchNumText.setText((new StringBuilder()).append(panel.activity.getString(R.string.attention_colon)).append(panel.activity.attentionCount).toString());
            LiveRoomInfo roomInfo = (LiveRoomInfo) HomeRepository.roomById.get(panel.activity.roomId);
            if (roomInfo != null)
                roomInfo.setChatUrl(panel.activity.attentionCount);
            UiUtils.showToast(panel.activity, panel.activity.getResources().getString(R.string.live_attention_OK), 0);
        } else {
            panel.activity.attentionButton.setImageResource(R.drawable.video_attention_false);
            // On a parse failure the count starts from 0, so unfollowing shows -1.
            try {
                l = Long.parseLong(panel.activity.attentionCount);
            } catch (Exception ex) {
            }
            panel.activity.attentionCount = String.valueOf(l - 1L);
            panel.activity.watchNumText.setText((new StringBuilder()).append(panel.activity.getString(R.string.attention_colon)).append(panel.activity.attentionCount).toString());
            LiveRoomInfo roomInfo = (LiveRoomInfo) HomeRepository.roomById.get(panel.activity.roomId);
            if (roomInfo != null)
                roomInfo.setChatUrl(panel.activity.attentionCount);
            UiUtils.showToast(panel.activity, panel.activity.getResources().getString(R.string.live_attention_cancel), 0);
        }
    }

    @Override
    public void onResult(JSONObject json) {
        // The button is enabled again here, so it stays disabled until the reply arrives.
        super.onResult(json);
        panel.activity.attentionButton.setEnabled(true);
    }
}
