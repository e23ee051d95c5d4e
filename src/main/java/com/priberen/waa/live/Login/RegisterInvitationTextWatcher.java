package com.priberen.waa.live.Login;

import android.view.View;

/**
 * Shows the invitation field's clear button while the field holds text.
 */
class RegisterInvitationTextWatcher extends ClearButtonTextWatcher {
    final RegisterActivity activity;

    RegisterInvitationTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearButton() {
        // Read at each change; invitationClearButton must be set before the user types.
        return activity.invitationClearButton;
    }
}
