/*
 * Starts a two-step account refresh. fetchUserProfile requests the platform profile, and its
 * callback then calls fetchWalletInfo. The wallet callback may finish the activity. Each callback
 * gets the activity as both context and target, and false as hideNetErrorToast.
 */
package com.priberen.waa.live.Login.userinfo;

import android.app.Activity;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.GamePlayerWealthRequest;
import com.priberen.waa.live.api.PlatUserInfoRequest;
import com.priberen.waa.live.api.RequestManager;

public class UserInfoLoader {

    public static void fetchWalletInfo(Activity activity, boolean finishOnSuccess) {
        RequestManager.getInstance().execute(new GamePlayerWealthRequest(),
                new WalletInfoCallback(activity, false, finishOnSuccess, activity));
    }


    public static void fetchUserProfile(Activity activity, boolean finishOnSuccess) {
        // The uid is read from AccountState when this is called, so login must already have set
        // it.
        String platUid = AccountState.getInstance().getPlatUid();
        RequestManager.getInstance().execute(new PlatUserInfoRequest(platUid),
                new UserProfileCallback(activity, false, activity, finishOnSuccess));
    }
}
