/*
 * Builds the POST for password login with the mobile number, password and channel id from
 * AppConfig; push_id is added only when a push id is given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.config.AppConfig;
import com.priberen.waa.live.http.HttpMethod;

public class HandLoginRequest extends BaseRequest {

    public HandLoginRequest(String mobileNo, String password, String pushId) {
        super("platauth/handLogin", HttpMethod.POST);
        this.params = new RequestParams("mobile_no", mobileNo, "password", password, "pkt_channel_id", AppConfig.getChannelId());

        if(pushId != null){
            this.params.add("push_id", pushId);
        }
    }

}
