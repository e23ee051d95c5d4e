/*
 * Dispatches clicks on the withdrawal screen: the back button finishes PersonalIncomeDraw, the
 * submit button calls submitDraw, and other ids do nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class PersonalIncomeDrawClickListener implements View.OnClickListener {

    final PersonalIncomeDraw draw;

    PersonalIncomeDrawClickListener(PersonalIncomeDraw draw) {
        this.draw = draw;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_income_draw_back:
                this.draw.finish();
                break;
            case R.id.personal_income_draw_submit:
                this.draw.submitDraw();
                break;
        }
    }

}
