/*
 * Builds a POST to Platquest/claim for questId. puid is read from AccountState when the request is
 * constructed, not when it is sent.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class ClaimQuestRequest extends BaseRequest
{
    public ClaimQuestRequest(String questId)
    {
        // Claims on behalf of the current platform uid only.
        super("Platquest/claim", HttpMethod.POST);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "quest_id", questId);
    }
}
