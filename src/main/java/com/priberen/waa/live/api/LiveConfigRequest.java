/*
 * Builds the POST for live configuration, sending the caller's platform uid as plat_uid.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class LiveConfigRequest extends BaseRequest {

    public LiveConfigRequest(String plat_uid) {
        super("Plattvrec/getLiveConfig", HttpMethod.POST);
        this.params = new RequestParams("plat_uid", plat_uid);
    }

}
