/*
 * Handles a successful withdrawal request. It reads the new cash balance from the response, stores
 * it in AccountState, shows a toast and closes the withdrawal screen.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

class PersonalIncomeDrawHandler extends ToastContextHandler {

    final PersonalIncomeDraw draw;

    PersonalIncomeDrawHandler(PersonalIncomeDraw draw, Context context, boolean show) {
        super(context, show);
        this.draw = draw;
    }

    @Override
    public void onSuccess(String status, Object o) throws JSONException {
        JSONObject obj = (JSONObject) o;
        // cash_cur is divided by 100 before it is stored, so "12345" becomes 123.45.
        double balance = Double.parseDouble(obj.getString("cash_cur")) / 100.0d;
        AccountState.getInstance().setCashBalance(balance);
        UiUtils.showToast(this.draw, "提现申请已成功提交", Toast.LENGTH_SHORT);
        this.draw.finish();
    }

}
