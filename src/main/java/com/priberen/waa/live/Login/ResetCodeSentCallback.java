/*
 * When a password-reset code request succeeds, re-creates and starts the countdown timer in
 * CodeTimerHolder without reading the reply; server errors are shown as a toast.
 */
package com.priberen.waa.live.Login;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.CodeTimerHolder;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class ResetCodeSentCallback extends ToastResponseHandler {
    final ResetPasswordActivity activity;

    ResetCodeSentCallback(ResetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, Object data) throws JSONException {
        try {
            System.out.println(data);
            // The reply is not checked for null, so any call to onSuccess starts the countdown.
            CodeTimerHolder.initCodeTimer();
            CodeTimerHolder.codeTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("client fail!");
        }
    }


    @Override
    public void onError(String error_msg, String error_type) {
        UiUtils.showToast(activity, error_msg, Toast.LENGTH_SHORT);
    }
}
