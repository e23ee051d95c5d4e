/*
 * Routes clicks on the nickname screen: back closes it with the slide-out animation, delete
 * empties the edit box, save calls saveNickname, and other ids are ignored.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class NicknameClickListener
    implements android.view.View.OnClickListener
{
    final InfoNickname nickname;

    NicknameClickListener(InfoNickname infonickname)
    {
        nickname = infonickname;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.info_nickname_back: 
            nickname.finish();
            nickname.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
            return;

        case R.id.info_nickname_delete: 
            // Clearing only touches the view; nothing is saved until the save view is clicked.
            nickname.nicknameEdit.setText(null);
            return;

        case R.id.info_nickname_save: 
            nickname.saveNickname();
            break;
        }
    }
}
