/*
 * Builds the GET for one guild's applications, sending only the given guild id as guild_id.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class GuildApplicationsRequest extends BaseRequest {

    public GuildApplicationsRequest(String guildId) {
        super("Platguild/getApplications", HttpMethod.GET);
        this.params = new RequestParams("guild_id", guildId);
    }

}
