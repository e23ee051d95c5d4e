/*
 * Handles the login button. It copies the phone text and a hash of the password into the
 * activity's fields and validates the inputs. Only when they pass does it show a waiting dialog
 * and start the login, whose outcome goes to a LoginCallback.
 */
package com.priberen.waa.live.Login;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.LoginNavigator;
import com.priberen.waa.live.util.UiUtils;
import com.priberen.waa.live.util.crypto.HashUtil;

public class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneInput.getText().toString();
        String psw = activity.passwordInput.getText().toString();
        // Only the hash is stored, and validateInput rereads the plain text from the field, so
        // this value takes no part in validation.
        activity.password = HashUtil.hash(psw);
        if (activity.validateInput()) {
            UiUtils.showWaitingDialog(LoginActivity.getCurrentActivity(), activity.getString(R.string.waiting_dialog_communicating));
            LoginNavigator.login(activity, activity.phone, activity.password, true, new LoginCallback(this));
        }
    }
}
