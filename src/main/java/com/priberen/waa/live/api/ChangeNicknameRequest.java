/*
 * Builds a POST to platauth/changePlatUserInfo carrying only plat_uid and the new nickname, sent
 * as given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class ChangeNicknameRequest extends BaseRequest {
    public ChangeNicknameRequest(String platUid, String nickName) {

        super("platauth/changePlatUserInfo", HttpMethod.POST);
        params = new RequestParams(
                "plat_uid", platUid,
                "nickname", nickName);
    }
}
