package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.http.HttpMethod;

public class BindCardRequest extends BaseRequest {
    public BindCardRequest(String cardNo, String cardOwner, String cardBank) {
        // puid is the AccountState platform uid; card details are sent as given.
        super("Platcash/bindCard", HttpMethod.POST);
        params = new RequestParams(
                "puid", AccountState.getInstance().getPlatUid(),
                "card_no", cardNo, "card_owner", cardOwner, "card_bank", cardBank);
    }
}
