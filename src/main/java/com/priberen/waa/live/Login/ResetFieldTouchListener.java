/*
 * On the password-reset form, touching the phone, password or verification-code field hides the
 * clear buttons of the other two fields. The touched field's own clear button is shown only when
 * that field has text.
 */
package com.priberen.waa.live.Login;

import android.view.MotionEvent;
import android.view.View;

import com.priberen.waa.live.R;

public class ResetFieldTouchListener implements View.OnTouchListener {
    final ResetPasswordActivity activity;

    public ResetFieldTouchListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.reset_user_name:
                activity.checkClearButton.setVisibility(View.GONE);
                activity.passwordClearButton.setVisibility(View.GONE);
                // With an empty field the field's own clear button keeps whatever visibility it
                // had before.
                if (activity.phoneInput.getText().length() > 0) {
                    activity.phoneClearButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.reset_user_pass:
                activity.checkClearButton.setVisibility(View.GONE);
                activity.phoneClearButton.setVisibility(View.GONE);
                if (activity.passwordInput.getText().length() > 0) {
                    activity.passwordClearButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.reset_verification_code:
                activity.phoneClearButton.setVisibility(View.GONE);
                activity.passwordClearButton.setVisibility(View.GONE);
                if (activity.verificationCodeInput.getText().length() > 0) {
                    activity.checkClearButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returning false lets the EditText handle the touch as usual, taking focus and placing
        // the cursor.
        return false;
    }
}
