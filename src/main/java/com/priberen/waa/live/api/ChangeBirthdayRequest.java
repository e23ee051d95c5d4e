/*
 * Builds a POST to platauth/changePlatUserInfo carrying only plat_uid and the birthday string,
 * which is sent as given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class ChangeBirthdayRequest extends BaseRequest {
    public ChangeBirthdayRequest(String platUid, String birthday) {

        super("platauth/changePlatUserInfo", HttpMethod.POST);
        params = new RequestParams(
                "plat_uid", platUid,
                "birthday", birthday);
    }
}
