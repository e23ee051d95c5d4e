package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the phone field's clear button while the field holds text.
 */
class RegisterPhoneTextWatcher extends ClearButtonTextWatcher {
    final RegisterActivity activity;

    RegisterPhoneTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; the activity's phoneClearButton must be set before the user types.
        return activity.phoneClearButton;
    }
}
