/*
 * Handles clicks on the reward income screen. The back button finishes the PersonalIncomeReward
 * activity, the live button opens the live setting screen through LiveSettingActivity.launch, and
 * other ids are ignored.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.LiveSettingActivity;

class PersonalIncomeRewardClickListener implements View.OnClickListener {

    final PersonalIncomeReward reward;

    PersonalIncomeRewardClickListener(PersonalIncomeReward reward) {
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_income_reward_back:
                this.reward.finish();
                break;
            case R.id.personal_income_reward_jump_to_live:
                LiveSettingActivity.launch(this.reward);
                break;
        }
    }

}
