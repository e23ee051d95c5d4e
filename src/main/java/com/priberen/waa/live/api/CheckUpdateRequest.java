/*
 * Builds a POST to Plattvapp/checkUpdate carrying the int versionNo and the channel id read from
 * AppConfig at construction.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.config.AppConfig;
import com.priberen.waa.live.http.HttpMethod;

public class CheckUpdateRequest extends BaseRequest
{
    public CheckUpdateRequest(int versionNo)
    {
        super("Plattvapp/checkUpdate", HttpMethod.POST);
        params = new RequestParams(
                "version", versionNo,
                "channel_id", AppConfig.getChannelId());
    }
}
