/*
 * Builds a POST to Platquest/commit carrying questId and its questParam string, with puid read
 * from AccountState at construction.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class CommitQuestRequest extends BaseRequest
{
    public CommitQuestRequest(String questId, String questParam)
    {
        super("Platquest/commit", HttpMethod.POST);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "quest_id", questId,
                "quest_param", questParam);
    }
}
