package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class ChargeRequest extends BaseRequest
{

    /**
     * 参与者 存款
     * 
     * @param chargeAmount 存款额度
     * @param waaCoin 存款获得的WAAC
     */
    public ChargeRequest(String  chargeAmount, String waaCoin)
    {
        // plat_uid comes from AccountState, not from an argument; game_id is
        // a fixed literal.
        super("platpay/sdkWaaCharge", HttpMethod.POST);
        params = new RequestParams();
        params.put("plat_uid", AccountState.getInstance().getPlatUid());
        params.put("game_id", "17WAA_APP_GAMEID");
        params.put("charge_amount", chargeAmount);
        params.put("waa_coin", waaCoin);
    }

}
