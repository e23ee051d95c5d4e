package com.priberen.waa.live.activity;

import org.json.JSONObject;

/**
 * Passes one chat message as JSON to the page's addMessage function on the chat WebView.
 */
class AddMessageRunnable implements Runnable {
    final VideoDetailScreenActivity activity;
    final JSONObject json;

    AddMessageRunnable(VideoDetailScreenActivity playingRoomActivity, JSONObject jsonobject) {
        activity = playingRoomActivity;
        json = jsonobject;
    }

    @Override
    public void run() {
        // Escape for a single-quoted JavaScript string literal, and escape % too, since the URL is
        // percent-decoded before it runs
        String payload = json.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        activity.chatWebView.loadUrl((new StringBuilder()).append("javascript:addMessage('").append(payload).append("')").toString());
    }
}
