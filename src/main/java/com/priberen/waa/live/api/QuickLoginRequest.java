/*
 * Builds the POST for quick login; it sends the channel id from AppConfig, plus push_id only when
 * the push id is not null.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.config.AppConfig;
import com.priberen.waa.live.http.HttpMethod;

public class QuickLoginRequest extends BaseRequest {

    public QuickLoginRequest(String pushId) {
        super("platauth/quickLogin", HttpMethod.POST);
        this.params = new RequestParams("pkt_channel_id", AppConfig.getChannelId());

        if(pushId != null){
            this.params.add("push_id", pushId);
        }
    }

}
