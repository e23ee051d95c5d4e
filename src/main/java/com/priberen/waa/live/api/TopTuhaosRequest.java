/*
 * Builds a GET for the platapp2/gettoptuhaos ranking, reading the platform uid from AccountState
 * when constructed.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class TopTuhaosRequest extends BaseRequest {

    public TopTuhaosRequest() {
        // Unpaged: only the platform uid is sent.
        super("platapp2/gettoptuhaos", HttpMethod.GET);
        params = new RequestParams("puid", AccountState.getInstance().getPlatUid());
    }
}
