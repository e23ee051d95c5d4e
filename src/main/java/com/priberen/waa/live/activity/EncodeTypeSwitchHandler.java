/*
 * Handles the play info that comes back after a decode-type change. When the stored group and
 * source indices still point at the stored source id, it replays that source with the current
 * hardwareDecode value and connects chat to the config's chat URL. Otherwise it falls back to the
 * first source and inverts hardwareDecode. It then saves the decode flag and the new source id in
 * preferences, checks the matching radio button, hides the loading view and shows the
 * switch-failed toast.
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

class EncodeTypeSwitchHandler extends ChatRoomConnectionListener {

    EncodeTypeSwitchHandler(VideoDetailScreenActivity playingRoomActivity) {
        super(playingRoomActivity);
    }

    @Override
    public void onPlayInfoLoaded(StreamConfig config) {
        List roomOptions = config.getGameStreamOptions();
        StreamOption roomOption = null;
        // Both size checks keep the get calls in range; an index past either list skips to the
        // fallback, as does an id that no longer matches.
        if (roomOptions.size() > activity.sourceGroupIndex) {
            List roomGroup = (List) roomOptions.get(activity.sourceGroupIndex);
            if (roomGroup.size() > activity.sourceIndex) {
                roomOption = (StreamOption) roomGroup.get(activity.sourceIndex);
                if (activity.sourceId.equals(roomOption.getId())) {
                    String requestURL = roomOption.getUrl();
                    Log.v("requestURL", requestURL);
                    activity.videoView.play(requestURL, activity.hardwareDecode);
                    MessageClient.getInstance().connect(config.getChatUrl());
                    Log.v("chatRoom connect:", config.getChatUrl());
                    // streamConfig is set before applyStreamConfig runs, in this path and in the
                    // fallback.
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
        // The flag is inverted before play, so the fallback source plays with the opposite mode to
        // the one in force when the reply arrived, and that mode is what gets saved and shown on
        // the radio buttons.
        activity.hardwareDecode = !activity.hardwareDecode;
        Log.v("requestURL", requestURL);
        activity.videoView.play(requestURL, activity.hardwareDecode);
        MessageClient.getInstance().connect(config.getChatUrl());
        Log.v("chatRoom connect:", config.getChatUrl());
        PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_ENCODE_TYPE, activity.hardwareDecode);
        if (activity.hardwareDecode) {
            activity.encodeHardRadio.setChecked(true);
        } else {
            activity.encodeSoftRadio.setChecked(true);
        }
        activity.streamConfig = config;
        activity.sourceId = roomOption.getId();
        PreferenceStore.getInstance().putString(PreferenceStore.KEY_SOURCE, activity.sourceId);
        activity.applyStreamConfig(config);
        activity.sourceNameText.setText(roomOption.getName());
        activity.loadingView.hide();
        activity.loadingView.hideSpinner();
        activity.loadingView.hideText();
        UiUtils.showToast(activity, activity.getString(R.string.live_switch_encode_type_fail), 0);
    }

    @Override
    public void onLoadFinish() {
        // PlayInfoCallback sends this only when the play info request fails.
        super.onLoadFinish();
        // The toast is shown after the base handling in super.onLoadFinish.
        UiUtils.showToast(activity, activity.getString(R.string.live_switch_encode_type_fail), 0);
    }
}
