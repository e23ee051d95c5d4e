/*
 * Builds a POST to platauth/bindRegist with mobile number, hashed password and sms code. pushId is
 * added whenever it is non-null, even if empty, while invitation is added only when it is neither
 * null nor empty.
 */
package com.priberen.waa.live.api;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;
import com.priberen.waa.live.util.crypto.HashUtil;

public class RegisterRequest extends BaseRequest {

	public RegisterRequest(String mobileNo, String password, String smsCode,
                           String pushId, String invitation) {

		super("platauth/bindRegist", HttpMethod.POST);
		params = new RequestParams(
                "mobile_no", mobileNo,
                "password", HashUtil.hash(password),
                "sms_code", smsCode);

        if(pushId != null) {
            params.add("push_id", pushId);
        }

        if(!TextUtils.isEmpty(invitation)) {
            params.add("invitation", invitation);
        }
	}
}
