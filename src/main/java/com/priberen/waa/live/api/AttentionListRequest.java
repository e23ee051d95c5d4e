/*
 * Builds a GET for one page of the attention list, passing page number and page size through
 * unchanged.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class AttentionListRequest extends BaseRequest {

    public AttentionListRequest(int page, int pageSize) {
        super("Platanchor/getAttentionList", HttpMethod.GET);
        params = new RequestParams("page", page, "page_size", pageSize);
    }
}
