/*
 * Handles clicks on the gift income screen. The exchange button switches the same activity to the
 * exchange layout, sets the window to pan for the soft keyboard, wires that layout through
 * setupExchangeView and clears giftListShown. Back finishes the activity, and the live button
 * opens the live setting screen.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.view.WindowManager;

import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.LiveSettingActivity;

class PersonalIncomeGiftClickListener implements View.OnClickListener {

    final PersonalIncomeGift gift;

    PersonalIncomeGiftClickListener(PersonalIncomeGift gift) {
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_income_gift_back:
                this.gift.finish();
                break;
            case R.id.personal_income_gift_exchange:
                this.gift.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                this.gift.setContentView(R.layout.activity_personal_income_gift_exchange);
                this.gift.setupExchangeView();
                this.gift.giftListShown = false;
                break;
            case R.id.personal_income_gift_jump_to_live:
                LiveSettingActivity.launch(this.gift);
                break;
        }
    }

}
