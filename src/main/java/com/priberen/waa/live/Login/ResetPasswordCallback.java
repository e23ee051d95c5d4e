/*
 * When a password-reset request succeeds, shows a confirmation toast and calls finishReset on the
 * activity; server errors are shown as a toast.
 */
package com.priberen.waa.live.Login;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class ResetPasswordCallback extends ToastResponseHandler {
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, Object data) throws JSONException {
        try {
            // The reply data is never read, so any call to onSuccess counts as a successful reset.
            UiUtils.showToast(activity, "修改成功", Toast.LENGTH_SHORT);
            activity.finishReset();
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
