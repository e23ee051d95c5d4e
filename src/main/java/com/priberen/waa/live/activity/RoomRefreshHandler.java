/*
 * Handles the play info reloaded for a refresh of the current room. If the stored group and source
 * indices still lead to the stored source id, that source plays again with the current decode mode
 * and chat is reconnected. If not, it plays the first source of the first group, saves its id in
 * preferences, hides the loading view and shows the refresh-failed toast. Empty lists go to
 * onPlayInfoFailed instead.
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

class RoomRefreshHandler extends ChatRoomConnectionListener {

    RoomRefreshHandler(VideoDetailScreenActivity playingRoomActivity) {
        super(playingRoomActivity);
    }

    @Override
    public void onPlayInfoLoaded(StreamConfig config) {
        List roomOptions = config.getGameStreamOptions();
        StreamOption roomOption = null;
        // The size checks keep get within range; an index past either list, or an id that no
        // longer matches, drops to the fallback.
        if (roomOptions.size() > activity.sourceGroupIndex) {
            List roomGroup = (List) roomOptions.get(activity.sourceGroupIndex);
            if (roomGroup.size() > activity.sourceIndex) {
                roomOption = (StreamOption) roomGroup.get(activity.sourceIndex);
                if (activity.sourceId.equals(roomOption.getId())) {
                    // On a match the indices and sourceId are already right, so nothing is written
                    // to preferences.
                    String requestURL = roomOption.getUrl();
                    Log.v("requestURL", requestURL);
                    activity.videoView.play(requestURL, activity.hardwareDecode);
                    MessageClient.getInstance().connect(config.getChatUrl());
                    Log.v("chatRoom connect:", config.getChatUrl());
                    activity.streamConfig = config;
                    activity.applyStreamConfig(config);
                    activity.sourceNameText.setText(roomOption.getName());
                    return;
                }
            }
        }
        // Fallback: with no first source there is nothing to play, as when play is not permitted.
        if (roomOptions.size() == 0 || ((List) roomOptions.get(0)).size() == 0) {
            onPlayInfoFailed(config);
            return;
        }
        activity.sourceGroupIndex = 0;
        activity.sourceIndex = 0;
        List roomGroup = (List) roomOptions.get(0);
        roomOption = (StreamOption) roomGroup.get(0);
        String requestURL = roomOption.getUrl();
        Log.v("requestURL", requestURL);
        activity.videoView.play(requestURL, activity.hardwareDecode);
        MessageClient.getInstance().connect(config.getChatUrl());
        Log.v("chatRoom connect:", config.getChatUrl());
        activity.streamConfig = config;
        // sourceId takes the fallback's id before it is saved, so the saved value and the source
        // shown on screen agree.
        activity.sourceId = roomOption.getId();
        PreferenceStore.getInstance().putString(PreferenceStore.KEY_SOURCE, activity.sourceId);
        activity.applyStreamConfig(config);
        activity.sourceNameText.setText(roomOption.getName());
        activity.loadingView.hide();
        activity.loadingView.hideSpinner();
        activity.loadingView.hideText();
        UiUtils.showToast(activity, activity.getString(R.string.live_refresh_fail), 0);
    }

    @Override
    public void onLoadFinish() {
        // The base handling runs before the failure toast appears.
        super.onLoadFinish();
        // PlayInfoCallback sends this only when the play info request fails.
        UiUtils.showToast(activity, activity.getString(R.string.live_refresh_fail), 0);
    }
}
