package com.priberen.waa.live.callback;

import org.json.JSONObject;

/**
 * Outcome of a hand login: the server's reply, then logged in or failed.
 */
public interface LoginListener {

    void onLoggedIn();

    void onReply(JSONObject reply);

    void onClose();

    void onLoginFailed();
}
