/*
 * Handles clicks on the gift exchange layout inside PersonalIncomeGift. Back restores the gift
 * list layout and submit calls submitExchange.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class PersonalIncomeGiftExchangeClickListener implements View.OnClickListener {

    final PersonalIncomeGift gift;

    PersonalIncomeGiftExchangeClickListener(PersonalIncomeGift gift) {
        super();
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_income_gift_exchange_back:
                // setContentView replaces the content views, so initViews(false) has to bind the
                // list's view fields again.
                this.gift.setContentView(R.layout.activity_personal_income_gift);
                this.gift.initViews(false);
                break;
            case R.id.personal_income_gift_exchange_submit:
                this.gift.submitExchange();
                break;
        }
    }

}
