/*
 * Builds a GET that sends new description and notice text for guild guildId as query parameters.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class ChangeGuildTextRequest extends BaseRequest
{
    public ChangeGuildTextRequest(String guildId, String desc, String notice)
    {
        super("Platguild/changeText", HttpMethod.GET);
        params = new RequestParams("guild_id", guildId, "desc", desc, "notice", notice);
    }
}
