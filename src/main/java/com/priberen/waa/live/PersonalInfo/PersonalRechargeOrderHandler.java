/*
 * After an order is created, closes the waiting dialog and passes the response's transid and
 * plat_order_id strings to startPay on the recharge screen.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

class PersonalRechargeOrderHandler extends ToastContextHandler {
    final PersonalRecharge recharge;

    PersonalRechargeOrderHandler(PersonalRecharge recharge, Context context, boolean show) {
        super(context, show);
        this.recharge = recharge;
    }

    @Override
    public void onSuccess(String status, Object obj) throws JSONException {

        UiUtils.dismissWaitingDialog();
        JSONObject jobj = (JSONObject) obj;
        // getString throws JSONException if either key is missing, so startPay is never reached in
        // that case.
        String transid = jobj.getString("transid");
        String plat_order_id = jobj.getString("plat_order_id");
        recharge.startPay(transid, plat_order_id);
    }

}
