/*
 * Builds a parameterless GET for the featured live list; the empty params still receive common
 * parameters.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class FeaturedLiveListRequest extends BaseRequest {

    public FeaturedLiveListRequest() {
        super("Plattvapp/getFeaturedLiveList",HttpMethod.GET);
        params = new RequestParams();
    }
}
