/*
 * Closes the income rule screen on any click this listener receives.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

class PersonalIncomeRuleClickListener implements View.OnClickListener {
    final PersonalIncomeRule rule;

    PersonalIncomeRuleClickListener(PersonalIncomeRule rule) {
        this.rule = rule;
    }

    @Override
    public void onClick(View v) {
        this.rule.finish();
    }

}
