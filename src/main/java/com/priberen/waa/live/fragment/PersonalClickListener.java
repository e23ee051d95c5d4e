/*
 * Routes every click on the personal page to one handler keyed by view id: most ids start a screen
 * through a single Intent, while copy_invitation copies the invitation text to the clipboard
 * instead. Account checks differ by entry. The name row picks the login screen or the profile
 * screen from AccountState. Attention, task, income and recharge first consult
 * LoginRedirect.redirectIfUnlinked. Game center, game gift, system message, system setting and
 * feedback open with no check. PersonalFragment registers one instance on all these views, and an
 * id not listed matches no case and does nothing.
 */
package com.priberen.waa.live.fragment;

import android.content.Intent;
import android.view.View;

import com.priberen.waa.live.Login.LoginActivity;
import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.PersonalInfo.InfoFeedback;
import com.priberen.waa.live.PersonalInfo.PersonalAttention;
import com.priberen.waa.live.PersonalInfo.PersonalGameGift;
import com.priberen.waa.live.PersonalInfo.PersonalIncome;
import com.priberen.waa.live.PersonalInfo.PersonalInfo;
import com.priberen.waa.live.PersonalInfo.PersonalRecharge;
import com.priberen.waa.live.PersonalInfo.PersonalSystemMessage;
import com.priberen.waa.live.PersonalInfo.PersonalSystemSetting;
import com.priberen.waa.live.PersonalInfo.PersonalTask;
import com.priberen.waa.live.R;
import com.priberen.waa.live.activity.GameCenterActivity;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.util.ClipboardUtils;

class PersonalClickListener implements View.OnClickListener {
    final PersonalFragment fragment;

    PersonalClickListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One Intent per click, given a target class only in the case that uses it; cases that
        // break early or copy text leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.personal_name:
                // An unlinked account is sent to the login screen instead of the profile, so a
                // screen opens in both branches, unlike the rows that defer to redirectIfUnlinked.
                if (AccountState.getInstance().isUnlinked()) {
                    intent.setClass(fragment.getActivity(), LoginActivity.class);
                } else {
                    System.out.println("进入个人资料 ");
                    intent.setClass(fragment.getActivity(), PersonalInfo.class);
                }
                fragment.startActivity(intent);
                break;
            case R.id.personal_attention:
                // When redirectIfUnlinked returns true no screen is opened here; the same rule
                // holds for task, income and recharge.
                if (LoginRedirect.redirectIfUnlinked(fragment.getActivity())) break;
                intent.setClass(fragment.getActivity(), PersonalAttention.class);
                fragment.startActivity(intent);
                break;
            case R.id.personal_task:
                if (LoginRedirect.redirectIfUnlinked(fragment.getActivity())) break;
                intent.setClass(fragment.getActivity(), PersonalTask.class);
                fragment.startActivity(intent);
                break;
            case R.id.personal_income:
                if (LoginRedirect.redirectIfUnlinked(fragment.getActivity())) break;
                intent.setClass(fragment.getActivity(), PersonalIncome.class);
                fragment.startActivity(intent);
                break;
            case R.id.personal_recharge:
                if (LoginRedirect.redirectIfUnlinked(fragment.getActivity())) break;
                intent.setClass(fragment.getActivity(), PersonalRecharge.class);
                fragment.startActivity(intent);
                break;
            // Game center, game gift, system message, system setting and feedback below start
            // their screens whatever the account state.
            case R.id.personal_game_center:
                intent.setClass(fragment.getActivity(), GameCenterActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.personal_game_gift:
                intent.setClass(fragment.getActivity(), PersonalGameGift.class);
                fragment.startActivity(intent);
                break;
            case R.id.personal_system_message:
                intent.setClass(fragment.getActivity(), PersonalSystemMessage.class);
                fragment.startActivity(intent);
                break;
            case R.id.personal_system_setting:
                intent.setClass(fragment.getActivity(), PersonalSystemSetting.class);
                fragment.startActivity(intent);
                break;
            case R.id.copy_invitation:
                // Copies whatever invitationText currently shows; PersonalFragment fills it from
                // the account only when the account is linked, otherwise it keeps the layout's
                // text.
                ClipboardUtils.copyText(fragment.getActivity(), fragment.invitationText.getText().toString());
                break;
            case R.id.personal_feedback:
                intent.setClass(fragment.getActivity(), InfoFeedback.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
