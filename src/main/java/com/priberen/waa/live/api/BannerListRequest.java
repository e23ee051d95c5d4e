/*
 * Builds a GET for the banner list; the empty params object still lets addCommonParams add to it.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class BannerListRequest extends BaseRequest {

    public BannerListRequest() {
        super("Plattvapp/getBannerList",HttpMethod.GET);
        params = new RequestParams();
    }
}
