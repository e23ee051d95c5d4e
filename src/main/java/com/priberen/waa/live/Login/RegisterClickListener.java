/*
 * Routes every click on the registration screen by view id and works directly on
 * RegisterActivity's package-visible widgets and flags, keeping no state of its own. Delete
 * buttons empty their field, and three ids share one password-visibility toggle. The send-code and
 * register buttons call validateInput first and go on only when it returns true. The agreement
 * checkbox controls whether the register button can be pressed.
 */
package com.priberen.waa.live.Login;

import android.text.InputType;
import android.view.View;

import com.priberen.waa.live.R;

public class RegisterClickListener implements View.OnClickListener {
    /**
     * Back-reference to the screen; every branch reads or writes its fields, so they must be set
     * before the first click arrives.
     */
    final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                activity.finish();
                break;
            case R.id.register_phone_delete:
                activity.phoneInput.setText("");
                break;
            case R.id.register_pass_delete:
                activity.passwordInput.setText("");
                break;
            case R.id.register_show_pass:
            case R.id.register_hide_pass:
            case R.id.register_show_and_hide:
                // passwordHidden holds the current mode and each branch flips it, so a click on
                // any of the three ids toggles. Changing the input type can move the cursor, so
                // setSelection puts it back at the end of the text.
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
            case R.id.register_check_delete:
                activity.verificationCodeInput.setText("");
                break;
            case R.id.send_check_num:
                // The phone check runs only when validateInput(false) returns true; the register
                // button below passes true instead.
                if (activity.validateInput(false))
                    activity.checkPhoneRegistered();
                break;
            case R.id.register_invitation_delete:
                activity.invitationInput.setText("");
                break;
            case R.id.register_register_button:
                if (activity.validateInput(true))
                    activity.register();
                break;
            case R.id.checkBox:
                // Enabled state and background come from the same isChecked value, so the orange
                // background shows only while the button can be pressed.
                activity.registerButton.setEnabled(activity.agreementCheckBox.isChecked());
                activity.registerButton.setBackgroundResource(activity.agreementCheckBox.isChecked() ? R.drawable.img_orange_btn : R.drawable.img_no);
                break;
        }
    }
}
