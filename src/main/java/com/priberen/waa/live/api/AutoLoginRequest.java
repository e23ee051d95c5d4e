/*
 * Builds a POST to platauth/autoLogin keyed by juid. push_id is added whenever pushId is non-null,
 * so an empty string is still sent.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class AutoLoginRequest extends BaseRequest {

    public AutoLoginRequest(String juid, String pushId) {
        super("platauth/autoLogin", HttpMethod.POST);
        params = new RequestParams("juid", juid);
        if (pushId != null) {
            params.add("push_id", pushId);
        }
    }
}
