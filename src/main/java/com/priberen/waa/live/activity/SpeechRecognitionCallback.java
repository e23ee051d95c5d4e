/*
 * Reacts to voice input on the video screen. The player is muted and the voice state turned off
 * while speech is captured; on a result, a cancel or an error, the volume and voice state are
 * restored.
 */
package com.priberen.waa.live.activity;

import com.priberen.waa.live.voice.VoiceCallback;
import com.priberen.waa.live.util.UiUtils;

class SpeechRecognitionCallback implements VoiceCallback {
	final VideoDetailScreenActivity activity;

	SpeechRecognitionCallback(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSpeechStart() {
		activity.videoView.setVolume(0.0F);
		activity.setVoiceState(false);
	}

	@Override
	public void onResult(String text) {
		activity.videoView.setVolume(1.0F);
		activity.setVoiceState(true);
		// screenMode 0 puts the recognized text in chatInput; any other mode uses topCommentInput.
		if (activity.screenMode == 0) {
			activity.chatInput.setText(text);
		} else {
			activity.topCommentInput.setText(text);
		}
	}

	@Override
	public void onSpeechEnd() {
		activity.videoView.setVolume(1.0F);
		activity.setVoiceState(true);
		UiUtils.showToast(activity, "你已经取消了语音识别", 0);
	}

	@Override
	public void onError(String msg) {
		activity.videoView.setVolume(1.0F);
		activity.setVoiceState(true);
		UiUtils.showToast(activity, msg, 0);
	}
}
