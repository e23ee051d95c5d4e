/*
 * Handles a successful gift exchange. It shows a toast, stores the remaining gift value from
 * gift_cur on the activity and as AccountState points, updates the cash balance, then closes the
 * screen.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

class PersonalIncomeGiftExchangeHandler extends ToastContextHandler {
    final PersonalIncomeGift gift;

    PersonalIncomeGiftExchangeHandler(PersonalIncomeGift gift, Context context, boolean flag) {
        super(context, flag);
        this.gift = gift;
    }

    @Override
    public void onSuccess(String status, Object obj) throws JSONException {

        UiUtils.showToast(gift, "兑换成功", Toast.LENGTH_SHORT);
        JSONObject jobj = (JSONObject) obj;
        AccountState account = AccountState.getInstance();

        this.gift.balance = jobj.getString("gift_cur");
        // cash_cur arrives multiplied by 100, so "500" is stored as 5.0.
        account.setCashBalance(Double.parseDouble(jobj.getString("cash_cur")) / 100.0d);
        account.setPoints(this.gift.balance);
        this.gift.finish();
    }

}
