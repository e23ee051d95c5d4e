package com.priberen.waa.live.Login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the code field's clear button while the field holds text.
 */
class ResetCodeTextWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ResetCodeTextWatcher(ResetPasswordActivity activity) {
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
        activity.checkClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
