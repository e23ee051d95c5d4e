/*
 * Builds the POST for one page of a guild's members; the page size is fixed at 10.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class GuildMembersRequest extends BaseRequest {

    public GuildMembersRequest(String guildId, int page) {
        super("Platguild/getMembers", HttpMethod.POST);
        this.params = new RequestParams("guild_id", guildId, "page", page, "page_size", 10);
    }

}
