package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Sends the typed chat message from whichever input box inputStyle selects.
 */
class SendCommentClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (activity.inputStyle == 0) {
			if (activity.chatLayout.getVisibility() == View.VISIBLE) {
				activity.hidePanel();
			}
			activity.hideInput();
			String message = activity.messageEdit.getText().toString();
			// Text is cleared only when sendChatMessage accepts it, so a rejected message stays
			// for editing.
			if (activity.sendChatMessage(message)) {
				activity.messageEdit.setText(null);
				// With inputStyle 0 the input was hidden above and is shown again only after a
				// successful send.
				activity.showInput();
			}
		} else {
			String message2 = activity.bottomMessageEdit.getText().toString();
			if (activity.sendChatMessage(message2)) {
				activity.bottomMessageEdit.setText(null);
			}
		}
	}

	final VideoDetailScreenActivity activity;

	SendCommentClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
