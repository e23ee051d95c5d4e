/*
 * Dispatches the clicks of the personal profile screen. Back finishes the activity. The photo item
 * opens an UploadPhotoPopup at the bottom centre of the photo window view and keeps it in the
 * activity's photoPopup. The nickname, gender and age items each start their editor activity with
 * the current value in a Bundle and slide it in from the right. Quit shows a waiting dialog, logs
 * the session out by the account's juid, then starts a login with logoutCallback as its callback.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.LoginNavigator;
import com.priberen.waa.live.util.UiUtils;

class PersonalInfoClickListener implements View.OnClickListener {

    final PersonalInfo info;

    PersonalInfoClickListener(PersonalInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        // One Intent is created for every click, but only the nickname, gender and age branches
        // fill and use it.
        Intent intent = new Intent(); // 意图对象：动作 + 数据
        switch (v.getId()) {// 获取触发事件组件的ID，添加事件分支

            case R.id.personal_back:
                this.info.finish();
                break;
            case R.id.personal_photo:

                this.info.photoPopup = new UploadPhotoPopup(this.info, this.info.photoClickListener);
                this.info.photoPopup.showAtLocation((View) this.info.findViewById(R.id.personal_info_photowindow), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.personal_nickname:

                intent.setClass(this.info, InfoNickname.class);
                Bundle bundleNickname = new Bundle();
                System.out.println("PersonalInfo send nickname: " + this.info.nickname);
                bundleNickname.putString("nickname", this.info.nickname);
                intent.putExtras(bundleNickname);
                this.info.startActivity(intent);
                this.info.overridePendingTransition(R.anim.pop_from_right, R.anim.hold_position);
                break;
            case R.id.personal_gender:

                intent.setClass(this.info, InfoGender.class);
                Bundle bundleGender = new Bundle();
                bundleGender.putString("sex", this.info.sex);
                intent.putExtras(bundleGender);
                this.info.startActivity(intent);
                this.info.overridePendingTransition(R.anim.pop_from_right, R.anim.hold_position);
                break;
            case R.id.personal_age:

                intent.setClass(this.info, InfoAge.class);
                Bundle bundleAge = new Bundle();
                bundleAge.putString("age", this.info.age);
                // The birth year, month and day are held as strings and parsed here, so each must
                // be a decimal integer or parseInt throws before the activity starts.
                bundleAge.putInt("year", Integer.parseInt(this.info.birthYear));
                bundleAge.putInt("month", Integer.parseInt(this.info.birthMonth));
                bundleAge.putInt("day", Integer.parseInt(this.info.birthDay));
                intent.putExtras(bundleAge);
                this.info.startActivity(intent);
                this.info.overridePendingTransition(R.anim.pop_from_right, R.anim.hold_position);
                break;
            case R.id.personal_quit:

                UiUtils.showWaitingDialog(this.info, this.info.getString(R.string.waiting_dialog_communicating));
                AccountState account = AccountState.getInstance();
                String alias = account.getJuid();
                UserSession.getInstance().logout(alias);
                // If the logout left no current user id, quickLogin is used; otherwise autoLogin
                // is called with its flag set to true.
                if (UserSession.getInstance().getCurrentUserId() == null) {
                    LoginNavigator.quickLogin(this.info, this.info.logoutCallback);
                } else {
                    LoginNavigator.autoLogin(this.info, this.info.logoutCallback, true);
                }
                break;
        }

    }

}
