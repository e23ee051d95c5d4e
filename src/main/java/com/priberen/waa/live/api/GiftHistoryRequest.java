package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

/**
 * Page and page size go out together with the platform uid, which is sent as puid.
 */
public class GiftHistoryRequest extends BaseRequest {

    public GiftHistoryRequest(int page, int pageSize) {
        super("Platcash/getGiftHistory", HttpMethod.POST);
        this.params = new RequestParams("puid", AccountState.getInstance().getPlatUid(), "page", page, "page_size", pageSize);
    }

}
