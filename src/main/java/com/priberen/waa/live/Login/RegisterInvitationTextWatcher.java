package com.priberen.waa.live.Login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the invitation field's clear button while the field holds text.
 */
class RegisterInvitationTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterInvitationTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.invitationClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
