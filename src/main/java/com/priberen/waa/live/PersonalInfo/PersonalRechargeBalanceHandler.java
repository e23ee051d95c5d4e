/*
 * Shows and stores the account's coin balance after a balance request. waa_coin goes to the
 * recharge screen's capital text and to AccountState, and waa_ticket is stored as the ticket
 * value.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastContextHandler;

class PersonalRechargeBalanceHandler extends ToastContextHandler {

    final PersonalRecharge recharge;

    PersonalRechargeBalanceHandler(PersonalRecharge recharge, Context context, boolean neederror) {
        super(context, neederror);
        this.recharge = recharge;

    }

    @Override
    public void onSuccess(String status, Object response) throws JSONException {

        try {
            JSONObject jObject = (JSONObject) response;
            this.recharge.capitalText.setText(jObject.getString("waa_coin"));
            AccountState.getInstance().setCoin(jObject.getString("waa_coin"));
            AccountState.getInstance().setTicket(jObject.getString("waa_ticket"));

        } catch (Exception e) {
            // A missing key stops the remaining updates, so a missing waa_ticket still leaves the
            // coin text and the coin value set; the failure is only logged.
            e.printStackTrace();
            System.out.println("client fail!"); // 其它错误
        }

    }
}
