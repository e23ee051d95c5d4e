/*
 * Handles a successful quick-login reply. It reads the account fields through JsonUtils, rewrites
 * AccountState, and logs the session in as a non-member whatever the account's linked state is. It
 * then starts game and notice loading and reports success. Unlike the full login path, it loads no
 * profile or quests.
 */
package com.priberen.waa.live.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.network.base.CallbackToastHandler;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class QuickLoginCallback extends CallbackToastHandler {

    /**
     * Typed as Context but cast to Activity below, so the caller must pass an Activity.
     */
    final Context activity;

    QuickLoginCallback(Context context, ResultCallback callback, Context activity) {
        super(context, callback);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message, Object param) throws JSONException {
        final JSONObject json = (JSONObject) param;
        String platUid = JsonUtils.getString(json, "plat_uid");

        String userId = JsonUtils.getString(json, "juid");
        String userName = JsonUtils.getString(json, "nickname");
        String userToken = JsonUtils.getString(json, "jutoken");

        AccountState account = AccountState.getInstance();
        account.reset();
        account.setNickname(userName);
        account.setJuid(userId);
        account.setJutoken(userToken);
        account.setPlatUid(platUid);


        // A linked account is treated as an error on this path. It is only logged, and the flow
        // continues as a non-member.
        if (account.isLinked()) {
            Log.e(LoginNavigator.class.getSimpleName(), "ERROR: user [" + userId + "] use [QuickLogin] is a member");
        }

        /**
         * 刷新 [UserSession] 保存的用户信息, 设置为非会员
         */
        UserSession session = UserSession.getInstance();
        session.login(userId, null, false);

        HomeRepository.loadGames((Activity) activity, null, 0);
        NoticeManager.getInstance().loadNotices((Activity) activity);
        if (callback != null)
            callback.onResponse(true, null);
    }

}
