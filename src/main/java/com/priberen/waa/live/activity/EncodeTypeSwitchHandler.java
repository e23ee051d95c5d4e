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
 * Reloads the stream after a decode type change; if the current source is gone, it falls back to
 * the first source and toggles the decode mode.
 */
class EncodeTypeSwitchHandler extends ChatRoomConnectionListener {
    final VideoDetailScreenActivity activity5;

    EncodeTypeSwitchHandler(VideoDetailScreenActivity playingRoomActivity) {
        super(playingRoomActivity);
        activity5 = playingRoomActivity;
    }

    @Override
    public void onPlayInfoLoaded(StreamConfig config) {
        List roomOptions = config.getGameStreamOptions();
        StreamOption roomOption = null;
        if (roomOptions.size() > activity5.sourceGroupIndex) {
            List roomGroup = (List) roomOptions.get(activity5.sourceGroupIndex);
            if (roomGroup.size() > activity5.sourceIndex) {
                roomOption = (StreamOption) roomGroup.get(activity5.sourceIndex);
                // The source is unchanged, so it plays with the decode mode already chosen.
                if (activity5.sourceId.equals(roomOption.getId())) {
                    String requestURL = roomOption.getUrl();
                    Log.v("requestURL", requestURL);
                    activity5.videoView.play(requestURL, activity5.hardwareDecode);
                    MessageClient.getInstance().connect(config.getChatUrl());
                    Log.v("chatRoom connect:", config.getChatUrl());
                    activity5.streamConfig = config;
                    activity5.applyStreamConfig(config);
                    activity5.sourceNameText.setText(roomOption.getName());
                    return;
                }
            }
        }
        // Fallback: with no first source there is nothing to play, as when play is not permitted.
        if (roomOptions.size() == 0 || ((List) roomOptions.get(0)).size() == 0) {
            onPlayInfoFailed(config);
            return;
        }
        activity5.sourceGroupIndex = 0;
        activity5.sourceIndex = 0;
        List roomGroup = (List) roomOptions.get(0);
        roomOption = (StreamOption) roomGroup.get(0);
        String requestURL = roomOption.getUrl();
        // The decode flag is toggled only on this fallback path, and the flipped value is both
        // played and saved.
        activity5.hardwareDecode = !activity5.hardwareDecode;
        Log.v("requestURL", requestURL);
        activity5.videoView.play(requestURL, activity5.hardwareDecode);
        MessageClient.getInstance().connect(config.getChatUrl());
        Log.v("chatRoom connect:", config.getChatUrl());
        PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_ENCODE_TYPE, activity5.hardwareDecode);
        // The radio buttons are updated to match the toggled mode.
        if (activity5.hardwareDecode) {
            activity5.encodeHardRadio.setChecked(true);
        } else {
            activity5.encodeSoftRadio.setChecked(true);
        }
        activity5.streamConfig = config;
        activity5.sourceId = roomOption.getId();
        PreferenceStore.getInstance().putString(PreferenceStore.KEY_SOURCE, activity5.sourceId);
        activity5.applyStreamConfig(config);
        activity5.sourceNameText.setText(roomOption.getName());
        activity5.loadingView.hide();
        activity5.loadingView.hideSpinner();
        activity5.loadingView.hideText();
        UiUtils.showToast(activity5, activity5.getString(R.string.live_switch_encode_type_fail), 0);
    }

    @Override
    public void onLoadFinish() {
        // PlayInfoCallback sends this only when the play info request fails.
        super.onLoadFinish();
        UiUtils.showToast(activity5, activity5.getString(R.string.live_switch_encode_type_fail), 0);
    }
}
