package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class TopNewbiesRequest extends BaseRequest {

    public TopNewbiesRequest(int page) {
        // Same paging as the top-anchors list: platform uid as puid, 10 per page.
        super("platapp2/gettopnewbies", HttpMethod.GET);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "page", page,
                "page_size", 10);
    }
}
