/*
 * Builds a GET for the gift list; the empty params still receive common parameters.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class GiftListRequest extends BaseRequest {

    public GiftListRequest() {
        super("Plattvapp/getGiftList",HttpMethod.GET);
        params = new RequestParams();
    }
}
