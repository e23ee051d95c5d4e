/*
 * Builds a POST that sets a new password for mobileNo, checked by smsCode. The password is sent as
 * HashUtil.hash of the password rather than the password itself.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;
import com.priberen.waa.live.util.crypto.HashUtil;

public class ChangePasswordRequest extends BaseRequest {
    public ChangePasswordRequest(String mobileNo, String password, String smsCode) {

        super("platauth/changePlatPassword", HttpMethod.POST);
        params = new RequestParams(
                "mobile_no", mobileNo,
                "password", HashUtil.hash(password),
                "sms_code", smsCode);
    }
}
