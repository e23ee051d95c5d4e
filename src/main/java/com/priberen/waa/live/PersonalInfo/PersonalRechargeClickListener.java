/*
 * Handles clicks on the recharge screen: back finishes it, and the recharge button checks the
 * entered amount before calling createOrder.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

class PersonalRechargeClickListener implements View.OnClickListener {

    final PersonalRecharge recharge;

    PersonalRechargeClickListener(PersonalRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {// 获取触发事件组件的ID，添加事件分支

            case R.id.personal_recharge_back:
                this.recharge.finish();
                break;
            case R.id.personal_recharge_dorecharge:
                // An empty field or a value that parses to 0 shows a toast and returns without
                // creating an order; the text must be a whole number, such as "10", for parseInt.
                if (this.recharge.rechargeInput.getText().toString().isEmpty() || Integer.parseInt(this.recharge.rechargeInput.getText().toString()) == 0) {
                    UiUtils.showToast(this.recharge, "请输入充值金额", Toast.LENGTH_SHORT);
                    return;
                }
                this.recharge.createOrder();
                break;

        }
    }
}
