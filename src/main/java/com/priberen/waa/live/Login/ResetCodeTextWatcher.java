package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the code field's clear button while the field holds text.
 */
class ResetCodeTextWatcher extends ClearButtonTextWatcher {
    final ResetPasswordActivity activity;

    ResetCodeTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; checkClearButton must be set before the first edit in the code
        // field.
        return activity.checkClearButton;
    }
}
