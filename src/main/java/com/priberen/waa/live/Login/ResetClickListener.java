/*
 * Routes every click on the password-reset screen by view id and works directly on
 * ResetPasswordActivity's fields. Delete buttons clear their input, and three ids share one
 * password-visibility toggle. The send-code and reset buttons run validateInput first and go on
 * only when it returns true.
 */
package com.priberen.waa.live.Login;

import android.text.InputType;
import android.view.View;

import com.priberen.waa.live.R;

public class ResetClickListener implements View.OnClickListener {
    /**
     * Back-reference whose widgets and passwordHidden flag are read and written on each click.
     */
    final ResetPasswordActivity activity;

    public ResetClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_back:
                activity.finish();
                break;
            case R.id.reset_phone_delete:
                activity.phoneInput.setText("");
                break;
            case R.id.reset_pass_delete:
                activity.passwordInput.setText("");
                break;
            case R.id.reset_show_pass:
            case R.id.reset_hide_pass:
            case R.id.reset_show_and_hide:
                // Each branch flips passwordHidden, so any of the three ids toggles. setSelection
                // moves the cursor back to the end after the input type changes.
                if (activity.passwordHidden) {
                    activity.hidePassIcon.setVisibility(View.VISIBLE);
                    activity.showPassIcon.setVisibility(View.INVISIBLE);
                    activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                    activity.passwordHidden = false;
                } else {
                    activity.hidePassIcon.setVisibility(View.INVISIBLE);
                    activity.showPassIcon.setVisibility(View.VISIBLE);
                    activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.passwordInput.setSelection(activity.passwordInput.getText().length());
                    activity.passwordHidden = true;
                }
                break;
            case R.id.reset_check_delete:
                activity.verificationCodeInput.setText("");
                break;
            case R.id.reset_send_check_num:
                // Only a phone number that passes validateInput(false) is looked up; the lookup
                // reply decides whether a code is sent.
                if (activity.validateInput(false))
                    activity.checkPhoneRegistered();
                break;
            case R.id.reset_reset_button:
                // The reset button passes true to validateInput rather than false.
                if (activity.validateInput(true))
                    activity.resetPassword();
                break;
        }
    }
}
