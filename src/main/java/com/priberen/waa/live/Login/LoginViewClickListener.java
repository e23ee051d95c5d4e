/*
 * Handles every tap on the login screen's non-field controls by switching on the view id. Back
 * closes the activity, the two clear buttons empty their fields, the show and hide controls toggle
 * password masking, and the register and reset links open their activities. A single instance
 * serves all these views.
 */
package com.priberen.waa.live.Login;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.priberen.waa.live.R;

public class LoginViewClickListener implements View.OnClickListener {
    final LoginActivity activity;
    public LoginViewClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Created on every click, but only the register and reset cases use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_back:
                activity.finish();
                break;
            case R.id.login_phone_delete:
                activity.phoneInput.setText("");
                break;
            case R.id.login_pass_delete:
                activity.passwordInput.setText("");
                break;
            // The container and both icons fall into the same branch, so tapping any of them flips
            // the state kept in passwordHidden.
            case R.id.login_show_and_hide:
            case R.id.login_show_pass:
            case R.id.login_hide_pass:
                if (activity.passwordHidden) {
                    activity.hidePassIcon.setVisibility(View.VISIBLE);
                    activity.showPassIcon.setVisibility(View.INVISIBLE);
                    // The visible-password variation shows the characters while keeping the field
                    // a single-line text field.
                    activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type change, so
                    // typing carries on after the last character.
                    activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                    activity.passwordHidden = false;
                } else {
                    activity.hidePassIcon.setVisibility(View.INVISIBLE);
                    activity.showPassIcon.setVisibility(View.VISIBLE);
                    activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                    activity.passwordHidden = true;
                }
                break;
            case R.id.login_register:
                intent.setClass(activity, RegisterActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.login_reset:
                intent.setClass(activity, ResetPasswordActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
