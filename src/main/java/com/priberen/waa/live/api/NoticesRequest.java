/*
 * Builds the POST for notices; every request asks for page_index 0 with page_size 20.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class NoticesRequest extends BaseRequest {

    public NoticesRequest() {
        super("platapp2/getNotices", HttpMethod.POST);
        this.params = new RequestParams("page_index", 0, "page_size", 20);
    }

}
