/*
 * Handles clicks on the screen shown when login is required. Back closes it. The login button
 * opens LoginActivity and then finishes this screen, so going back from login does not return
 * here.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;
import android.view.View;

import com.priberen.waa.live.Login.LoginActivity;
import com.priberen.waa.live.R;

class PersonalJumpToLoginClickListener implements View.OnClickListener {

    final PersonalJumpToLogin login;

    PersonalJumpToLoginClickListener(PersonalJumpToLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {// 获取触发事件组件的ID，添加事件分支
            case R.id.personal_jump_back:

                this.login.finish();
                break;
            case R.id.personal_jump_login:

                Intent intent = new Intent();
                intent.setClass(this.login, LoginActivity.class);
                this.login.startActivity(intent);
                this.login.finish();
                break;
        }
    }
}
