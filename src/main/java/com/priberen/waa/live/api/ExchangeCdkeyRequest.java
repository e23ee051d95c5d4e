/*
 * Builds a POST to Platcash/exchangeCdkey carrying cdkeyId. puid is read from AccountState when
 * the request is constructed.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class ExchangeCdkeyRequest extends BaseRequest
{
    public ExchangeCdkeyRequest(String cdkeyId)
    {
        // Redeemed for the current platform uid.
        super("Platcash/exchangeCdkey", HttpMethod.POST);
        params = new RequestParams(
                "cdkey_id", cdkeyId,
                "puid", AccountState.getInstance().getPlatUid());
    }
}
