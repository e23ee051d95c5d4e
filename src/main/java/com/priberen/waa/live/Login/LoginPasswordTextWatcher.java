package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the password field's clear button while the field holds text.
 */
class LoginPasswordTextWatcher extends ClearButtonTextWatcher {
    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; the activity's passwordClearButton must be set before the user
        // types.
        return activity.passwordClearButton;
    }
}
