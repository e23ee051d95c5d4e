package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

/**
 * Handles the system settings screen; only the about and decoding cases fall through to start an
 * activity.
 */
class SystemSettingClickListener
    implements android.view.View.OnClickListener
{
    final PersonalSystemSetting setting;

    SystemSettingClickListener(PersonalSystemSetting personalsystemsetting)
    {
        setting = personalsystemsetting;
    }

    @Override
    public void onClick(View view)
    {
        // Created up front, but only the about and decoding cases use it; the others return first.
        Intent intent = new Intent();
        switch (view.getId())
        {
        default:
            return;

        case R.id.personal_system_setting_back: 
            setting.finish();
            return;

        case R.id.personal_system_setting_attention_open: 
            // Exactly one of the two icons shows the stored attention-notice state.
            setting.attentionOpenIcon.setVisibility(View.GONE);
            setting.attentionCloseIcon.setVisibility(View.VISIBLE);
            PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_WIFI_NOTICE, false);
            return;

        // Mirror of the open case: shows the open icon and stores true.
        case R.id.personal_system_setting_attention_close: 
            setting.attentionOpenIcon.setVisibility(View.VISIBLE);
            setting.attentionCloseIcon.setVisibility(View.GONE);
            PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_WIFI_NOTICE, true);
            return;

        case R.id.personal_system_setting_clear_cache: 
            UiUtils.clearImageCache();
            UiUtils.showToast(setting, "\u6E05\u7406\u7F13\u5B58\u6210\u529F", Toast.LENGTH_SHORT);
            // Re-reads the disk cache size after clearing, so the label shows what is left.
            setting.cacheSizeText.setText(UiUtils.formatFileSize(UiUtils.getDiskCacheSize()));
            return;

        case R.id.personal_system_setting_update: 
            setting.updateChecker.checkUpdate(null, null);
            return;

        case R.id.personal_system_setting_about: 
            intent.setClass(setting, PersonalSystemSettingAbout.class);
            break;

        case R.id.personal_system_setting_decoding:
            intent.setClass(setting, PersonalSystemSettingDecoding.class);
            break;
        }
        // Reached only from the about and decoding cases, through break; it slides the new screen
        // in from the right.
        setting.startActivity(intent);
        setting.overridePendingTransition(R.anim.pop_from_right, R.anim.hold_position);
    }
}
