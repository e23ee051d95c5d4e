/*
 * Opens the PersonalJumpToLogin screen when the shared account state reports unlinked, and returns
 * whether it did so.
 */
package com.priberen.waa.live.Login.userinfo;

import android.content.Context;
import android.content.Intent;

import com.priberen.waa.live.PersonalInfo.PersonalJumpToLogin;
import com.priberen.waa.live.account.AccountState;

public class LoginRedirect {
    public static boolean redirectIfUnlinked(Context context) {
        if (AccountState.getInstance().isUnlinked()) {
            Intent intent = new Intent();
            intent.setClass(context, PersonalJumpToLogin.class);
            context.startActivity(intent);
            // true tells the caller the login screen was launched, so it can stop its own action.
            return true;
        } else {
            return false;
        }
    }
}
