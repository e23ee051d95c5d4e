/*
 * Starts playback once a room's play info loads. It searches every source group for the stored
 * source id and records where it was found, or else falls back to the first source of the first
 * group. It then plays that source, connects chat and stores the config and source id. When
 * loading finishes it starts bufferTimer instead of calling the base onLoadFinish.
 */
package com.priberen.waa.live.activity;

import android.util.Log;

import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.stream.StreamOption;
import com.priberen.waa.live.stream.StreamConfig;

import java.util.List;

class RoomLoadHandler extends ChatRoomConnectionListener {

    RoomLoadHandler(VideoDetailScreenActivity playingRoomActivity) {
        super(playingRoomActivity);
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    public void onPlayInfoLoaded(StreamConfig config) {
        List roomOptions = config.getGameStreamOptions();
        int group = 0;
        // With no first source there is nothing to play, as when play is not permitted.
        if (roomOptions.size() == 0 || ((List) roomOptions.get(0)).size() == 0) {
            onPlayInfoFailed(config);
            return;
        }
        List roomGroup = (List) roomOptions.get(group);
        int source = 0;
        StreamOption roomOption = (StreamOption) roomGroup.get(source);
        // Look for the previously selected source among all groups
        for (group = 0; group < roomOptions.size(); group++) {
            roomGroup = (List) roomOptions.get(group);
            for (source = 0; source < roomGroup.size(); source++) {
                roomOption = (StreamOption) roomGroup.get(source);
                if (activity.sourceId.equals(roomOption.getId())) {
                    // With groups [[A, B], [C]] and sourceId equal to C's id, this records group
                    // 1, source 0.
                    activity.sourceGroupIndex = group;
                    activity.sourceIndex = source;
                    break;
                }
            }

            // The inner break leaves source below the group's size, which is how the outer loop
            // knows to stop; a full scan ends with source equal to the size.
            if (source < roomGroup.size())
                break;
        }

        // Reaching the end of the groups means no source matched the stored id.
        if (group >= roomOptions.size()) {
            roomGroup = (List) roomOptions.get(0);
            roomOption = (StreamOption) roomGroup.get(0);
            activity.sourceGroupIndex = 0;
            activity.sourceIndex = 0;
        }
        String requestURL = roomOption.getUrl();
        Log.v("requestURL", requestURL);
        activity.videoView.play(requestURL, activity.hardwareDecode);
        MessageClient.getInstance().connect(config.getChatUrl());
        Log.v("chatRoom connect:", config.getChatUrl());
        activity.streamConfig = config;
        activity.sourceId = roomOption.getId();
        activity.applyStreamConfig(config);
        activity.sourceNameText.setText(roomOption.getName());
    }

    @Override
    public void onLoadFinish() {
        activity.bufferTimer.start();
    }
}
