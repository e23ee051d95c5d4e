/*
 * Routes clicks on the gender screen: the M and F views set the pending sex value and swap the
 * check images, save calls saveGender, and back closes without saving. Nothing reaches
 * AccountState here; GenderCallback copies sex there on a successful response.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class GenderClickListener
    implements android.view.View.OnClickListener
{
    final InfoGender gender;

    GenderClickListener(InfoGender infogender)
    {
        gender = infogender;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.info_gender_back: 
            gender.finish();
            gender.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
            return;

        case R.id.info_btn_M: 
            gender.maleImage.setBackgroundResource(R.drawable.img_checked);
            gender.femaleImage.setBackgroundResource(R.drawable.img_uncheck);
            // The value GenderCallback later stores is exactly "M" or "F".
            gender.sex = "M";
            return;

        case R.id.info_btn_F: 
            gender.femaleImage.setBackgroundResource(R.drawable.img_checked);
            gender.maleImage.setBackgroundResource(R.drawable.img_uncheck);
            gender.sex = "F";
            return;

        case R.id.info_gender_save: 
            gender.saveGender();
            break;
        }
    }
}
