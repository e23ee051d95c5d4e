/*
 * Handles the reply to a chat comment. On success it stores a future time in lastCommentTime and,
 * for linked accounts, claims quest "10002". On an internal error it shows the comment-failed
 * toast.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CommentIntervalHandler extends ToastContextHandler {
    final VideoDetailScreenActivity activity;

    @Override
    public void onInternalError() {
        UiUtils.showToast(activity, activity.getString(R.string.live_hint_comment_fail), 0);
    }

    @Override
    public void onSuccess(String message, Object data) throws JSONException {
        JSONObject json = (JSONObject) data;
        int interval = Integer.valueOf(json.getString("player_interval"));
        if (interval > 0) {
            // The interval is in seconds: with 5 and a clock of 1,000,000 ms this stores
            // 1,005,000, while a zero or negative interval stores 0.
            activity.lastCommentTime = System.currentTimeMillis() + (long) (interval * 1000);
        } else {
            activity.lastCommentTime = 0L;
        }
        if (!AccountState.getInstance().isUnlinked()) {
            QuestManager.getInstance().claimQuest(activity, "10002", activity);
        }
    }

    CommentIntervalHandler(VideoDetailScreenActivity playingRoomActivity, Context context) {
        super(context);
        activity = playingRoomActivity;
    }
}
