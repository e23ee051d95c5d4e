package com.priberen.waa.live.util;

import com.priberen.waa.live.callback.ChatListener;
import com.priberen.waa.live.callback.ResultCallback;

import org.json.JSONObject;

/**
 * Hands a hand-login result on to the screen's listener: onMessage once the server answered, then
 * onOpen when logged in or onError when not.
 */
final class LoginListenerCallback implements ResultCallback {
    final ChatListener listener;

    LoginListenerCallback(ChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(boolean result, Object response) {
        listener.onMessage((JSONObject) response);
        if (result) {
            listener.onOpen();
        } else {
            listener.onError();
        }
    }
}
