/*
 * Shows the invitation field's clear button only while that field has focus and holds text, and
 * hides it whenever focus leaves.
 */
package com.priberen.waa.live.Login;

import android.view.View;

class RegisterFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;
    RegisterFocusChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Checking the length on focus gain shows the button for text entered during an earlier
        // visit to the field.
        if (hasFocus) {
            if (activity.invitationInput.getText().length() > 0) {
                activity.invitationClearButton.setVisibility(View.VISIBLE);
            } else {
                activity.invitationClearButton.setVisibility(View.GONE);
            }
        } else {
            activity.invitationClearButton.setVisibility(View.GONE);
        }
    }
}
