package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

/**
 * The puid sent is the platform uid from AccountState, read when the request is built.
 */
public class CashAccountRequest extends BaseRequest {

    public CashAccountRequest() {
        super("Platcash/getCashAccount", HttpMethod.POST);
        this.params = new RequestParams("puid", AccountState.getInstance().getPlatUid());
    }

}
