/*
 * Handles the reply to the registration check. A count of "1" shows a toast saying the number is
 * already registered, and any other count moves on to sending the SMS code.
 */
package com.priberen.waa.live.Login;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCheckCallback extends ToastResponseHandler {
    final RegisterActivity activity;
    RegisterCheckCallback(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    @Override
    public void onSuccess(String key, Object obj) throws JSONException {
        JSONObject response = (JSONObject) obj;
        // getString throws JSONException when the key is missing, and onSuccess passes that up to
        // its caller.
        String count = response.getString("count");
        if (count.equals("1")) {
            UiUtils.showToast(activity, "该手机号码已被注册，请直接登录", Toast.LENGTH_SHORT);
        } else {
            activity.sendVerificationCode();
        }
    }
}
