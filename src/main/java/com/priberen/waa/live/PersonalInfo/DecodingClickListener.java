/*
 * Handles the decoding settings screen: the soft and hard views toggle a pending choice held in
 * hardDecodingSelected, and only the save view writes it to PreferenceStore under KEY_ENCODE_TYPE
 * before closing. Back closes without saving, so a toggled choice is dropped.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

class DecodingClickListener
    implements android.view.View.OnClickListener
{
    final PersonalSystemSettingDecoding decoding;

    DecodingClickListener(PersonalSystemSettingDecoding personalsystemsettingdecoding)
    {
        decoding = personalsystemsettingdecoding;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.personal_system_setting_decoding_save: 
            // Stores true for hard decoding and false for soft; for example, tapping hard and then
            // save writes true.
            PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_ENCODE_TYPE, decoding.hardDecodingSelected);
            UiUtils.showToast(decoding, "\u8BBE\u7F6E\u6210\u529F", Toast.LENGTH_SHORT);
            decoding.finish();
            decoding.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
            return;

        case R.id.personal_system_setting_decoding_soft: 
            // The two check images are set as a pair so exactly one option appears checked.
            decoding.softOption.setBackgroundResource(R.drawable.img_checked);
            decoding.hardOption.setBackgroundResource(R.drawable.img_uncheck);
            decoding.hardDecodingSelected = false;
            return;

        case R.id.personal_system_setting_decoding_hard: 
            decoding.hardOption.setBackgroundResource(R.drawable.img_checked);
            decoding.softOption.setBackgroundResource(R.drawable.img_uncheck);
            decoding.hardDecodingSelected = true;
            return;

        case R.id.personal_system_setting_decoding_back: 
            decoding.finish();
            // Breaks instead of returning so the shared transition below runs, matching the save
            // path's exit animation.
            break;
        }
        decoding.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
    }
}
