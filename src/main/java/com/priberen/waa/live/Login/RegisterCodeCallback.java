/*
 * Handles the server reply to a registration verification-code request. A non-null JSON reply
 * starts the countdown timer held in CodeTimerHolder, a null reply shows a failure toast, and a
 * server error message is shown as a toast.
 */
package com.priberen.waa.live.Login;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.CodeTimerHolder;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCodeCallback extends ToastResponseHandler {
    final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key, Object data) throws JSONException {
        try {
            JSONObject response = (JSONObject) data;
            System.out.println("client sended!");
            System.out.println(data);

            // The timer is re-created before the null check, so this runs even when the reply is
            // null and no countdown is started.
            CodeTimerHolder.initCodeTimer();

            if (response != null) {
                System.out.println("client success!");
                CodeTimerHolder.codeTimer.start();
            } else {
                UiUtils.showToast(activity, "手机验证码发送失败，请稍后重试", Toast.LENGTH_SHORT);
            }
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
