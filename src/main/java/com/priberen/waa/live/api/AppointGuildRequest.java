/*
 * Builds a POST to Platguild/appoint that sets member puid's position in guild guildId, sending
 * the int position as given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class AppointGuildRequest extends BaseRequest {
    public AppointGuildRequest(String guildId, String puid, int newPosition) {
        super("Platguild/appoint", HttpMethod.POST);
        params = new RequestParams(
                "puid", puid,
                "guild_id", guildId,
                "position", newPosition);
    }
}
