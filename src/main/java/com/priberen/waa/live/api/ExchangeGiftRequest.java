/*
 * Builds a POST to Platcash/exchangeGift; the gift argument is sent under the key waa_coin, beside
 * the platform uid.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class ExchangeGiftRequest extends BaseRequest
{
    public ExchangeGiftRequest(String gift)
    {
        super("Platcash/exchangeGift", HttpMethod.POST);
        params = new RequestParams(
        		"puid", AccountState.getInstance().getPlatUid(),
                "waa_coin", gift);
    }
}
