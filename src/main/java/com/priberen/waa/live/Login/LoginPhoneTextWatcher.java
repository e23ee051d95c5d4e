package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the phone field's clear button while the field holds text.
 */
class LoginPhoneTextWatcher extends ClearButtonTextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; phoneClearButton must be set before the first edit.
        return activity.phoneClearButton;
    }
}
