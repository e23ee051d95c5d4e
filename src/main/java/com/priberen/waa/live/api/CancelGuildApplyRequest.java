package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class CancelGuildApplyRequest extends BaseRequest
{
    public CancelGuildApplyRequest(String guildId)
    {
        // Cancels for the current platform uid only, mirroring the apply request.
        super("Platguild/cancel", HttpMethod.POST);
        params = new RequestParams(
        		"puid", AccountState.getInstance().getPlatUid(),
                "guild_id", guildId);
    }
}
