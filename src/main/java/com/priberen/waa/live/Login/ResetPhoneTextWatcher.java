package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the phone field's clear button while the field holds text.
 */
class ResetPhoneTextWatcher extends ClearButtonTextWatcher {
    final ResetPasswordActivity activity;

    ResetPhoneTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; phoneClearButton must be set before the first edit in this field.
        return activity.phoneClearButton;
    }
}
