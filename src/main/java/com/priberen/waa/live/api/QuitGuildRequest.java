/*
 * Builds a POST to Platguild/quit carrying only the current platform uid; no guild id is sent.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class QuitGuildRequest extends BaseRequest
{
    public QuitGuildRequest()
    {
        super("Platguild/quit", HttpMethod.POST);
        params = new RequestParams("puid", AccountState.getInstance().getPlatUid());
    }
}
