package com.priberen.waa.live.activity;

import android.content.DialogInterface;

import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.socket.MessageListener;

/**
 * Handles the not-Wi-Fi prompt on the video screen: go on playing or leave.
 */
class NotWifiPlayConfirmListener implements DialogInterface.OnClickListener {
	
	final VideoDetailScreenActivity activity;
	
	NotWifiPlayConfirmListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Only the negative and positive buttons are handled. Any other which value, such as the
	 * neutral button, has no effect.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative button leaves at once: stop the countdown and detach the chat listener first so
		// no callback reaches the finishing activity.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.toolsHideTimer.cancel();
			MessageClient.getInstance().setListener((MessageListener) null);
			activity.finish();
		} else if (which == DialogInterface.BUTTON_POSITIVE) {
			// Positive button starts playback after all.
			activity.startPlayback();
		}
	}
}
