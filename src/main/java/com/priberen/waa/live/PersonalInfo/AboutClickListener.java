/*
 * Routes clicks on the about screen: the back view closes the screen with a slide-out animation,
 * and each contact view copies its matching string resource to the clipboard through
 * ClipboardUtils. Views with other ids fall to the default case and do nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.ClipboardUtils;

public class AboutClickListener
    implements android.view.View.OnClickListener
{
    final PersonalSystemSettingAbout about;

	public AboutClickListener(PersonalSystemSettingAbout personalSystemSettingAbout) {
		about = personalSystemSettingAbout;
	}
	
    @Override
    public void onClick(View view) 
    {
        switch (view.getId())
        {
        default:
            break;

        case R.id.info_about_back:
            about.finish();
            // Called right after finish so the exit pairs with the pop_from_right entry used when
            // this screen is opened.
            about.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
            return;

        case R.id.personal_about_QQ:
            ClipboardUtils.copyText(about.activityRef, about.getString(R.string.about_qq));
            return;

        case R.id.personal_about_sina:
            ClipboardUtils.copyText(about.activityRef, about.getString(R.string.about_weibo));
            return;

        case R.id.personal_about_wechat:
            ClipboardUtils.copyText(about.activityRef, about.getString(R.string.about_wechat));
            return ;
        
        }
    	
    }
}
