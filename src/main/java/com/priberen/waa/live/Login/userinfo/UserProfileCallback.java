/*
 * Stores the profile fields from the platform reply into the shared AccountState. Only after all
 * of them are stored does it request wallet data, passing finishOnSuccess on unchanged.
 */
package com.priberen.waa.live.Login.userinfo;

import android.app.Activity;
import android.content.Context;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ContextResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

final class UserProfileCallback extends ContextResponseHandler {
    final Activity activity;
    final boolean finishOnSuccess;

    UserProfileCallback(Context context, boolean hideNetErrorToast, Activity activity, boolean finishOnSuccess) {
        super(context, hideNetErrorToast);
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }


    @Override
    public void onSuccess(String key, Object data) throws JSONException {
        try {
            System.out.println("client success!");
            JSONObject response = (JSONObject) data;
            AccountState accountState = AccountState.getInstance();
            // getString throws when a key is missing; the catch then skips the rest, so fields
            // already set stay and no wallet request is made.
            accountState.setAvatarUrl(response.getString("avatar_url"));
            accountState.setNickname(response.getString("nickname"));
            accountState.setSex(response.getString("sex"));
            accountState.setBirthday(response.getString("birthday"));
            accountState.setInvitationCode(response.getString("invitation_code"));

            // Chained here so the wallet loads only after the profile succeeds; the activity may
            // be finished only at the end of the chain.
            UserInfoLoader.fetchWalletInfo(activity, finishOnSuccess);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("client fail!");
        }
    }

}
