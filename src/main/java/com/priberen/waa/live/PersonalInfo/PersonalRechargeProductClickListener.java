package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.AdapterView;

/**
 * Puts the tapped offer's amount into the recharge field.
 */
class PersonalRechargeProductClickListener implements AdapterView.OnItemClickListener {

    final PersonalRecharge recharge;

    PersonalRechargeProductClickListener(PersonalRecharge recharge) {
        this.recharge = recharge;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        recharge.rechargeInput.setText(Integer.toString(PersonalRecharge.PRODUCTS[position]));
        recharge.rechargeInput.setSelection(recharge.rechargeInput.length());
    }
}
