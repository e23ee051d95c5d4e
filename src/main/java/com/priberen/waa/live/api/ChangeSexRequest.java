/*
 * Builds a POST to platauth/changePlatUserInfo carrying only sex and plat_uid; note that sex comes
 * first in the arguments.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class ChangeSexRequest extends BaseRequest {
    public ChangeSexRequest(String sex, String platUid) {

        super("platauth/changePlatUserInfo", HttpMethod.POST);
        params = new RequestParams(
                "sex", sex,
                "plat_uid", platUid);
    }
}
