/*
 * Routes clicks on the income-details screen by view id. The back button finishes the
 * PersonalIncomeDetails activity, the live button opens the live setting screen through
 * LiveSettingActivity.launch, and any other id is ignored.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.LiveSettingActivity;

class PersonalIncomeDetailsClickListener implements View.OnClickListener {

    final PersonalIncomeDetails details;

    PersonalIncomeDetailsClickListener(PersonalIncomeDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_income_details_back:
                details.finish();
                break;
            case R.id.personal_income_details_jump_to_live:
                LiveSettingActivity.launch(details);
                break;
            default:
                break;
        }
    }

}
