/*
 * Handles the reply to the password-reset phone lookup. When the reply's count field is the string
 * "1" it asks the activity to send a verification code; any other value shows a toast. Server
 * errors are shown as toasts.
 */
package com.priberen.waa.live.Login;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResetCheckCodeCallback extends ToastResponseHandler {
    final ResetPasswordActivity activity;

    ResetCheckCodeCallback(ResetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, Object data) throws JSONException {
        JSONObject response = (JSONObject) data;
        // getString throws JSONException when count is absent, and this method declares that
        // exception instead of catching it.
        String count = response.getString("count");
        if (count.equals("1")) {//1为该用户已经注册
            System.out.println(count.equals("1") + " do getCheckNum()....");
            activity.sendVerificationCode();
        } else {
            System.out.println(count.equals("1") + " undo getCheckNum()....");
            UiUtils.showToast(activity, "该用户不存在", Toast.LENGTH_SHORT);
        }
    }


    @Override
    public void onError(String error_msg, String error_type) {
        UiUtils.showToast(activity, error_msg, Toast.LENGTH_SHORT);
    }
}
