/*
 * Builds the GET for top guilds, sending the platform uid read from AccountState at construction
 * time as puid.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class TopGuildsRequest extends BaseRequest {

    public TopGuildsRequest() {
        super("platapp2/getTopGuilds", HttpMethod.GET);
        this.params = new RequestParams("puid", AccountState.getInstance().getPlatUid());
    }

}
