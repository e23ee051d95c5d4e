package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class ApplyGuildRequest extends BaseRequest
{
    public ApplyGuildRequest(String guildId)
    {
        // The applicant is always the current device id, never a caller-chosen user.
        super("Platguild/apply", HttpMethod.POST);
        params = new RequestParams(
                "puid", AccountState.getInstance().getDeviceId(),
                "guild_id", guildId);
    }
}
