/*
 * On the registration form, touching the phone, password or verification-code field hides the
 * clear buttons of the other two fields. The touched field's own clear button is shown only if
 * that field already holds text.
 */
package com.priberen.waa.live.Login;

import android.view.MotionEvent;
import android.view.View;

import com.priberen.waa.live.R;

public class RegisterFieldTouchListener implements View.OnTouchListener {
    final RegisterActivity activity;

    public RegisterFieldTouchListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.register_user_name:
                activity.checkClearButton.setVisibility(View.GONE);
                activity.passwordClearButton.setVisibility(View.GONE);
                // With an empty field this branch leaves the field's own clear button as it was;
                // nothing here hides it.
                if (activity.phoneInput.getText().length() > 0) {
                    activity.phoneClearButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.register_user_pass:
                activity.checkClearButton.setVisibility(View.GONE);
                activity.phoneClearButton.setVisibility(View.GONE);
                if (activity.passwordInput.getText().length() > 0) {
                    activity.passwordClearButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.register_verification_code:
                activity.phoneClearButton.setVisibility(View.GONE);
                activity.passwordClearButton.setVisibility(View.GONE);
                if (activity.verificationCodeInput.getText().length() > 0) {
                    activity.checkClearButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor as usual.
        return false;
    }
}
