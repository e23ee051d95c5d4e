/*
 * Applies the server's reply to an attention toggle to the room screen. onSuccess reads
 * now_attention_flg, where only "Y" counts as on. It then swaps the button icon, moves the count
 * string by one, shows it in watchNumText, copies it into the room's cached LiveRoomInfo and shows
 * a toast. onResult enables the attention button again after the base handling.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.account.LiveRoomInfo;
import com.priberen.waa.live.util.HomeRepository;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AttentionResponseHandler extends ToastResponseHandler {
    /**
     * Every piece of screen state this handler touches is reached through this listener's activity
     * field.
     */
    final AttentionClickListener clickListener;

    AttentionResponseHandler(AttentionClickListener listener, Context context, boolean loading) {
        super(context, loading);
        clickListener = listener;
    }

    @Override
    public void onSuccess(String message, Object result) throws JSONException {
        JSONObject json = (JSONObject) result;
        clickListener.activity.attentionFlag = json.getString("now_attention_flg").equals("Y");
        // The count starts from 0 when attentionCount fails to parse, so an unparsable value
        // becomes "1" after following or "-1" after unfollowing, while "7" becomes "8" or "6".
        long l = 0L;
        if (clickListener.activity.attentionFlag) {
            clickListener.activity.attentionButton.setImageResource(R.drawable.video_attention_true);
            try {
                l = Long.parseLong(clickListener.activity.attentionCount);
            } catch (Exception ex) {
            }
            clickListener.activity.attentionCount = String.valueOf(l + 1L);
            clickListener.activity.watchNumText.setText((new StringBuilder()).append(clickListener.activity.getString(R.string.attention_colon)).append(clickListener.activity.attentionCount).toString());
            // The cached room entry is updated only when roomById holds one for this roomId, so
            // the cache keeps the same count as the screen.
            LiveRoomInfo roomInfo = (LiveRoomInfo) HomeRepository.roomById.get(clickListener.activity.roomId);
            if (roomInfo != null)
                roomInfo.setAttentionCount(clickListener.activity.attentionCount);
            UiUtils.showToast(clickListener.activity, clickListener.activity.getResources().getString(R.string.live_attention_OK), 0);
        } else {
            clickListener.activity.attentionButton.setImageResource(R.drawable.video_attention_false);
            try {
                l = Long.parseLong(clickListener.activity.attentionCount);
            } catch (Exception ex) {
            }
            clickListener.activity.attentionCount = String.valueOf(l - 1L);
            clickListener.activity.watchNumText.setText((new StringBuilder()).append(clickListener.activity.getString(R.string.attention_colon)).append(clickListener.activity.attentionCount).toString());
            LiveRoomInfo roomInfo = (LiveRoomInfo) HomeRepository.roomById.get(clickListener.activity.roomId);
            if (roomInfo != null)
                roomInfo.setAttentionCount(clickListener.activity.attentionCount);
            UiUtils.showToast(clickListener.activity, clickListener.activity.getResources().getString(R.string.live_attention_cancel), 0);
        }
    }

    @Override
    public void onResult(JSONObject json) {
        super.onResult(json);
        // The button is enabled only after super.onResult has handled the reply.
        clickListener.activity.attentionButton.setEnabled(true);
    }
}
