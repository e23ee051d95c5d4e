/*
 * Hides the keyboard for the chat input on any touch of the chat view.
 */
package com.priberen.waa.live.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TextChatTouchListener implements View.OnTouchListener {
	final VideoDetailScreenActivity activity;

	TextChatTouchListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Log.i("VideoDetailsScreenActivity.text_chat_info_webview ::",
				"onClick");
		activity.hideKeyboard(activity.chatInput);
		// Returning false leaves the event unconsumed, so the view still handles the touch itself.
		return false;
	}
}
