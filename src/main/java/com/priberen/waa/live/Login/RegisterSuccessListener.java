/*
 * After a login that follows registration, starts the profile-then-wallet fetch chain with
 * finishOnSuccess set and closes the login screen; the other three callbacks do nothing.
 */
package com.priberen.waa.live.Login;

import com.priberen.waa.live.Login.userinfo.UserInfoLoader;
import com.priberen.waa.live.callback.LoginListener;

import org.json.JSONObject;

/**
 * Login listener used after registration; only the logged-in event does any work.
 */
class RegisterSuccessListener implements LoginListener {
    final RegisterActivity activity;

    RegisterSuccessListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn() {
        // Passing true makes WalletInfoCallback finish this activity once the profile request and
        // then the wallet request succeed.
        UserInfoLoader.fetchUserProfile(activity, true);
        // Runs right away and does not wait for the fetches.
        LoginActivity.getCurrentActivity().finish();
    }

    @Override
    public void onReply(JSONObject reply) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onLoginFailed() {
    }
}
