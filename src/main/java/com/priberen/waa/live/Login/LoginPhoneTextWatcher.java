package com.priberen.waa.live.Login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone field's clear button while the field holds text.
 */
class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity) {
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
        activity.phoneClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
