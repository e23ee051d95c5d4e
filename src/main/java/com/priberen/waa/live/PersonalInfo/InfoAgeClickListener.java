/*
 * Handles the two buttons of the age screen. The back button closes the InfoAge activity with a
 * slide-out transition. The save button passes the date currently picked in its datePicker to
 * saveAge.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class InfoAgeClickListener implements View.OnClickListener {
    final InfoAge age;

    InfoAgeClickListener(InfoAge age) {
        super();
        this.age = age;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_age_back:
                this.age.finish();
                this.age.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
                break;
            case R.id.info_age_save:
                this.age.saveAge(this.age.datePicker.getDate());
                break;
        }
    }
}
