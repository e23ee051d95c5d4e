/*
 * Builds the POST to the online live status endpoint, sending room id, anchor id and platform uid
 * exactly as passed in.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class OnLineLiveStatusRequest extends BaseRequest {

    public OnLineLiveStatusRequest(String room_id, String anchor_id, String plat_uid) {
        super("Plattvrec/onLineLiveStatus", HttpMethod.POST);
        this.params = new RequestParams("room_id", room_id, "anchor_id", anchor_id, "plat_uid", plat_uid);
    }

}
