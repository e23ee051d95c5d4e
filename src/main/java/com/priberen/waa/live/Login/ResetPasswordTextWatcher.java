package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the password field's clear button while the field holds text.
 */
class ResetPasswordTextWatcher extends ClearButtonTextWatcher {
    final ResetPasswordActivity activity;

    ResetPasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; passwordClearButton must be set before the first edit in this
        // field.
        return activity.passwordClearButton;
    }
}
