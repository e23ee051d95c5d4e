package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Sends the typed chat message from whichever input box screenMode selects.
 */
class SendCommentClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (activity.screenMode == 0) {
			if (activity.quickLayout.getVisibility() == View.VISIBLE) {
				activity.hideQuickList();
			}
			activity.resetToolsTimer();
			String message = activity.chatInput.getText().toString();
			// Text is cleared only when sendComment accepts it, so a rejected message stays
			// for editing.
			if (activity.sendComment(message)) {
				activity.chatInput.setText(null);
				// With screenMode 0 the player takes the focus back, hiding the keyboard, only after
				// a successful send.
				activity.focusPlayer();
			}
		} else {
			String message2 = activity.topCommentInput.getText().toString();
			if (activity.sendComment(message2)) {
				activity.topCommentInput.setText(null);
			}
		}
	}

	final VideoDetailScreenActivity activity;

	SendCommentClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
