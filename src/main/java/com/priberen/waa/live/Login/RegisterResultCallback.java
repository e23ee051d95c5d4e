/*
 * Treats any non-null success reply to the sign-up request as success. It shows a confirmation
 * toast and logs straight in through loginAfterRegister, printing progress lines to standard
 * output along the way.
 */
package com.priberen.waa.live.Login;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResultCallback extends ToastResponseHandler {
    final RegisterActivity activity;
    RegisterResultCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onSuccess(String key, Object obj) throws JSONException {
        // Any exception inside this block, including a failed cast of obj to JSONObject, is caught
        // and printed, so it never reaches the caller.
        try {
            System.out.println(obj);
            JSONObject response = (JSONObject) obj;
            System.out.println("client sended!");
            System.out.println(response);
            if (response != null) {
                System.out.println("client success!");
                UiUtils.showToast(activity, "注册成功", Toast.LENGTH_SHORT);
                activity.loginAfterRegister();
            } else UiUtils.showToast(activity, response.getString("message").toString(), Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("client fail!");
        }
    }
}
