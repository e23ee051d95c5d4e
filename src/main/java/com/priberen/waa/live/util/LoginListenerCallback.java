package com.priberen.waa.live.util;

import com.priberen.waa.live.callback.LoginListener;
import com.priberen.waa.live.callback.ResultCallback;

import org.json.JSONObject;

/**
 * Hands a hand-login result on to the screen's listener: onReply once the server answered, then
 * onLoggedIn when logged in or onLoginFailed when not.
 */
final class LoginListenerCallback implements ResultCallback {
    final LoginListener listener;

    LoginListenerCallback(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(boolean result, Object response) {
        // onReply always comes first, on success and on failure. response must be a JSONObject or
        // null.
        listener.onReply((JSONObject) response);
        if (result) {
            listener.onLoggedIn();
        } else {
            listener.onLoginFailed();
        }
    }
}
