/*
 * Builds the POST for a user's cdkeys, sending the caller's uid as puid.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class MyCdkeysRequest extends BaseRequest {

    public MyCdkeysRequest(String puid) {
        super("Platapp2/getMyCdkeys", HttpMethod.POST);
        this.params = new RequestParams("puid", puid);
    }

}
