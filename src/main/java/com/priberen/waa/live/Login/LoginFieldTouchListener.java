/*
 * On each touch of a login field, hides the other field's clear button and shows the touched
 * field's clear button if that field holds text. Touching an empty field only hides the other
 * button.
 */
package com.priberen.waa.live.Login;

import android.view.MotionEvent;
import android.view.View;

import com.priberen.waa.live.R;

public class LoginFieldTouchListener implements View.OnTouchListener {
    final LoginActivity activity;
    public LoginFieldTouchListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.login_user_name:
                activity.passwordClearButton.setVisibility(View.GONE);
                if (activity.phoneInput.getText().length() > 0) {
                    activity.phoneClearButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.login_user_pass:
                activity.phoneClearButton.setVisibility(View.GONE);
                if (activity.passwordInput.getText().length() > 0) {
                    activity.passwordClearButton.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally
        // and can take focus and place the cursor.
        return false;
    }
}
