/*
 * Builds a GET for one page of the platapp2/gettopanchors ranking. page is passed through
 * unchanged, so whether numbering starts at 0 or 1 is left to the server.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class TopAnchorsRequest extends BaseRequest {

    public TopAnchorsRequest(int page) {
        // puid is the AccountState platform uid; pages hold 10 entries.
        super("platapp2/gettopanchors", HttpMethod.GET);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "page", page,
                "page_size", 10);
    }
}
