package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

/**
 * Paged salary history for this user; the platform uid is sent as puid.
 */
public class SalaryHistoryRequest extends BaseRequest {

    public SalaryHistoryRequest(int page, int pageSize) {
        super("Platcash/getSalaryHistory", HttpMethod.POST);
        this.params = new RequestParams("puid", AccountState.getInstance().getPlatUid(), "page", page, "page_size", pageSize);
    }

}
