package com.priberen.waa.live.Login;

import com.priberen.waa.live.Login.userinfo.UserInfoLoader;
import com.priberen.waa.live.callback.ChatListener;

import org.json.JSONObject;

/**
 * Chat listener used after registration; only the open event does any work.
 */
class RegisterSuccessListener implements ChatListener {
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the profile with finishOnSuccess set, then finishes the login screen straight away
     * without waiting for the load.
     */
    @Override
    public void onOpen() {
        UserInfoLoader.fetchUserProfile(activity, true);
        LoginActivity.getCurrentActivity().finish();
    }

    @Override
    public void onMessage(JSONObject message) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onError() {
    }
}
