/*
 * Builds the POST for the cdkey list; it starts from empty parameters and takes no arguments.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class CdkeyListRequest extends BaseRequest {

    public CdkeyListRequest() {
        super("Platapp2/getCdkeyList", HttpMethod.POST);
        this.params = new RequestParams();
    }

}
