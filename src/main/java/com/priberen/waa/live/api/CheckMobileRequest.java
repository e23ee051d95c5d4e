/*
 * Builds a POST asking whether mobileNo is usable, sent as mobile_no.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class CheckMobileRequest extends BaseRequest {
    public CheckMobileRequest(String mobileNo) {
        super("platauth/checkMobileUsable", HttpMethod.POST);
        params = new RequestParams("mobile_no", mobileNo);
    }
}
