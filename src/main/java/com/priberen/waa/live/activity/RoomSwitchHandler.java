/*
 * Completes a change of stream source once the new play info loads. The activity's
 * sourceGroupIndex, sourceIndex and sourceId must already hold the new choice, and the previous
 * fields must hold the old one. When the new indices still lead to that source id, it plays that
 * source, reconnects chat and saves the id. Otherwise, and also when the request fails, it shows
 * the switch-failed toast and restores the old choice.
 */
package com.priberen.waa.live.activity;

import android.util.Log;

import com.priberen.waa.live.R;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.stream.StreamOption;
import com.priberen.waa.live.stream.StreamConfig;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

import java.util.List;

class RoomSwitchHandler extends ChatRoomConnectionListener {
    RoomSwitchHandler(VideoDetailScreenActivity playingRoomActivity) {
        super(playingRoomActivity);
    }

    @Override
    public void onPlayInfoLoaded(StreamConfig config) {
        List roomOptions = config.getGameStreamOptions();
        if (roomOptions.size() > activity.sourceGroupIndex) {
            // Indices outside the new lists count as a failed switch.
            List roomGroup = (List) roomOptions.get(activity.sourceGroupIndex);
            if (roomGroup.size() > activity.sourceIndex) {
                StreamOption roomOption = (StreamOption) roomGroup.get(activity.sourceIndex);
                if (activity.sourceId.equals(roomOption.getId())) {
                    String requestURL = roomOption.getUrl();
                    Log.v("requestURL", requestURL);
                    activity.videoView.play(requestURL, activity.hardwareDecode);
                    MessageClient.getInstance().connect(config.getChatUrl());
                    Log.v("chatRoom connect:", config.getChatUrl());
                    activity.streamConfig = config;
                    activity.applyStreamConfig(config);
                    activity.sourceNameText.setText(roomOption.getName());
                    // The save comes last, so the preference changes only after playback and chat
                    // have started for the new source.
                    PreferenceStore.getInstance().putString(PreferenceStore.KEY_SOURCE, activity.sourceId);
                    return;
                }
            }
        }
        activity.loadingView.hide();
        activity.loadingView.hideSpinner();
        activity.loadingView.hideText();
        UiUtils.showToast(activity, activity.getString(R.string.live_hint_switch_fail), 0);
        // All three fields are restored before updateSourceSelection and refreshPlayback run, so
        // both act on the old source.
        activity.sourceGroupIndex = activity.previousSourceGroupIndex;
        activity.sourceIndex = activity.previousSourceIndex;
        activity.sourceId = activity.previousSourceId;
        activity.updateSourceSelection();
        activity.refreshPlayback();
    }

    /**
     * PlayInfoCallback sends this only when the play info request fails.
     */
    @Override
    public void onLoadFinish() {
        // The base handling runs first, then the toast and the same restore of the previous source
        // follow.
        super.onLoadFinish();
        UiUtils.showToast(activity, activity.getString(R.string.live_hint_switch_fail), 0);
        activity.sourceGroupIndex = activity.previousSourceGroupIndex;
        activity.sourceIndex = activity.previousSourceIndex;
        activity.sourceId = activity.previousSourceId;
        activity.updateSourceSelection();
        activity.refreshPlayback();
    }
}
