package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

/**
 * The puid sent is the platform uid, read when the request is built.
 */
public class GuildsRequest extends BaseRequest {

    public GuildsRequest() {
        super("Platguild/getGuilds", HttpMethod.POST);
        this.params = new RequestParams("puid", AccountState.getInstance().getPlatUid());
    }

}
