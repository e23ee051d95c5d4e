package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class WithdrawRequest extends BaseRequest
{
    public WithdrawRequest(long amount)
    {
        // amount is a long sent as given; puid is the platform uid.
        super("Platcash/withdraw", HttpMethod.POST);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "amount", amount);
    }
}
