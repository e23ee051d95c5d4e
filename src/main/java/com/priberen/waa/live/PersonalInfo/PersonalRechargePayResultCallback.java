/*
 * Receives the payment result. It closes the waiting dialog, reloads the recharge info when
 * resultCode is 0, and otherwise shows a failure toast with resultInfo appended.
 */
package com.priberen.waa.live.PersonalInfo;

import android.widget.Toast;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.priberen.waa.live.util.UiUtils;

class PersonalRechargePayResultCallback implements IPayResultCallback {

    final PersonalRecharge recharge;

    PersonalRechargePayResultCallback(PersonalRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onPayResult(int resultCode, String signValue, String resultInfo) {

        UiUtils.dismissWaitingDialog();

        // This message is printed for every result, failures included.
        System.out.println("PersonalRecharge startPayByAppPay IAppPay success: ");

        if (resultCode == 0) {

            recharge.loadRechargeInfo();
        } else {
            UiUtils.showToast(this.recharge, "支付失败！" + resultInfo, Toast.LENGTH_SHORT);
        }

    }
}
