/*
 * Stores the coin and ticket balances from the wallet reply into AccountState. The activity is
 * finished only when finishOnSuccess is set and both values were read.
 */
package com.priberen.waa.live.Login.userinfo;

import android.app.Activity;
import android.content.Context;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ContextResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class WalletInfoCallback extends ContextResponseHandler {
    final boolean finishOnSuccess;
    final Activity activity;

    WalletInfoCallback(Context context, boolean hideNetErrorToast, boolean finishOnSuccess, Activity activity) {
        super(context, hideNetErrorToast);
        this.finishOnSuccess = finishOnSuccess;
        this.activity = activity;
    }


    @Override
    public void onSuccess(String key, Object data) throws JSONException {
        try {
            JSONObject response = (JSONObject) data;
            System.out.println("client success!");

            // Both balances are kept as the strings the server sent, with no parsing.
            AccountState.getInstance().setCoin(response.getString("waa_coin"));
            AccountState.getInstance().setTicket(response.getString("waa_ticket"));

            //钱包数据更新后按需关闭当前页面
            if (finishOnSuccess)
                activity.finish();
        } catch (Exception e) {
            // If the cast or either getString fails, the exception is printed and the activity is
            // not finished, even when finishOnSuccess is set.
            e.printStackTrace();
            System.out.println("client fail!");
        }
    }

}
