/*
 * Builds a POST to Platguild/banish that names member puid and guild guildId, both sent as given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class BanishMemberRequest extends BaseRequest {
    public BanishMemberRequest(String guildId, String puid) {
        super("Platguild/banish", HttpMethod.POST);
        params = new RequestParams(
                "puid", puid,
                "guild_id", guildId);
    }
}
