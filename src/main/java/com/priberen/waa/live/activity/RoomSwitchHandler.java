package com.priberen.waa.live.activity;

import android.util.Log;

import com.priberen.waa.live.R;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.stream.StreamOption;
import com.priberen.waa.live.stream.StreamConfig;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

import java.util.List;

/**
 * Switches to the chosen source and rolls back to the previous choice when it cannot be played.
 */
class RoomSwitchHandler extends ChatRoomConnectionListener {
    final VideoDetailScreenActivity activity3;
    RoomSwitchHandler(VideoDetailScreenActivity playingRoomActivity) {
        super(playingRoomActivity);
        activity3 = playingRoomActivity;
    }

    @Override
    public void onPlayInfoLoaded(StreamConfig config) {
        List roomOptions = config.getGameStreamOptions();
        if (roomOptions.size() > activity3.sourceGroupIndex) {
            // Indices outside the new lists count as a failed switch.
            List roomGroup = (List) roomOptions.get(activity3.sourceGroupIndex);
            if (roomGroup.size() > activity3.sourceIndex) {
                StreamOption roomOption = (StreamOption) roomGroup.get(activity3.sourceIndex);
                // The id must still sit at the same position; a moved source counts as a failed
                // switch.
                if (activity3.sourceId.equals(roomOption.getId())) {
                    String requestURL = roomOption.getUrl();
                    Log.v("requestURL", requestURL);
                    activity3.videoView.play(requestURL, activity3.hardwareDecode);
                    MessageClient.getInstance().connect(config.getChatUrl());
                    Log.v("chatRoom connect:", config.getChatUrl());
                    activity3.streamConfig = config;
                    activity3.applyStreamConfig(config);
                    activity3.sourceNameText.setText(roomOption.getName());
                    // The source is saved only after a successful switch.
                    PreferenceStore.getInstance().putString(PreferenceStore.KEY_SOURCE, activity3.sourceId);
                    return;
                }
            }
        }
        // The loading view is reset before the rollback, since a failed switch starts no playback.
        activity3.loadingView.hide();
        activity3.loadingView.hideSpinner();
        activity3.loadingView.hideText();
        UiUtils.showToast(activity3, activity3.getString(R.string.live_hint_switch_fail), 0);
        // Group index, index and id are restored together so the selection stays consistent.
        activity3.sourceGroupIndex = activity3.previousSourceGroupIndex;
        activity3.sourceIndex = activity3.previousSourceIndex;
        activity3.sourceId = activity3.previousSourceId;
        activity3.updateSourceSelection();
        activity3.refreshPlayback();
    }

    /**
     * PlayInfoCallback sends this only when the play info request fails.
     */
    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        UiUtils.showToast(activity3, activity3.getString(R.string.live_hint_switch_fail), 0);
        activity3.sourceGroupIndex = activity3.previousSourceGroupIndex;
        activity3.sourceIndex = activity3.previousSourceIndex;
        activity3.sourceId = activity3.previousSourceId;
        activity3.updateSourceSelection();
        activity3.refreshPlayback();
    }
}
