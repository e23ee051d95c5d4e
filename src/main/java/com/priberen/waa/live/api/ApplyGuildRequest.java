package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class ApplyGuildRequest extends BaseRequest
{
    public ApplyGuildRequest(String guildId)
    {
        // The applicant is always the current platform uid, never a caller-chosen user.
        super("Platguild/apply", HttpMethod.POST);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "guild_id", guildId);
    }
}
