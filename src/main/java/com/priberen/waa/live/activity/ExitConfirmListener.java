package com.priberen.waa.live.activity;

import android.content.DialogInterface;

import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.socket.MessageListener;

/**
 * Handles the two-button exit prompt on the video screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final VideoDetailScreenActivity activity;
	
	ExitConfirmListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative button leaves at once: stop the countdown and detach the chat listener first so
		// no callback reaches the finishing activity.
		if (which == DialogInterface.BUTTON_NEGATIVE) {
			activity.toolsHideTimer.cancel();
			MessageClient.getInstance().setListener((MessageListener) null);
			activity.finish();
		} else if (which == DialogInterface.BUTTON_POSITIVE) {
			// Positive button hands the exit over to the activity's own confirm path.
			activity.startPlayback();
		}
	}
}
