/*
 * Builds the POST for platform user info, keyed by the platform uid the caller passes.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class PlatUserInfoRequest extends BaseRequest {

    public PlatUserInfoRequest(String plat_uid) {
        super("platauth/getPlatUserInfo", HttpMethod.POST);
        this.params = new RequestParams("plat_uid", plat_uid);
    }

}
