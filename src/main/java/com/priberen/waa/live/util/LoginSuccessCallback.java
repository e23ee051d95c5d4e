/*
 * Handles a successful login reply. It copies the account fields from the JSON into AccountState,
 * logs the session in, and starts loading the data needed after login. Profile and quests load
 * only for a linked account, while games and notices always load. The result callback fires after
 * those loads are started, and the refresh flag marks UnionFragment for reloading.
 */
package com.priberen.waa.live.util;

import android.app.Activity;
import android.content.Context;

import com.priberen.waa.live.Login.userinfo.UserInfoLoader;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.fragment.UnionFragment;
import com.priberen.waa.live.network.base.CallbackToastHandler;
import com.priberen.waa.live.notice.NoticeManager;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginSuccessCallback extends CallbackToastHandler {

    final Activity activity;

    final boolean refreshFlag;

    LoginSuccessCallback(Context context, ResultCallback callback, Activity activity, boolean refreshFlag) {
        super(context, callback);
        this.activity = activity;
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void onSuccess(String message, Object param) throws JSONException {
        final JSONObject json = (JSONObject) param;
        // getString throws JSONException when a key is missing, so a reply lacking any of the four
        // fields stops here before AccountState is touched.
        String platUid = json.getString("plat_uid");

        String userId = json.getString("juid");
        String userName = json.getString("nickname");
        String userToken = json.getString("jutoken");

        AccountState account = AccountState.getInstance();
        // Reset runs before the setters, so the setters write over whatever reset leaves. isLinked
        // is checked only after the new values are in place.
        account.reset();
        account.setNickname(userName);
        account.setJuid(userId);
        account.setJutoken(userToken);
        account.setPlatUid(platUid);

        UserSession session = UserSession.getInstance();
        session.login(userId, null, account.isLinked());

        if (account.isLinked()) {
            UserInfoLoader.fetchUserProfile(activity, false);
            QuestManager.getInstance().loadQuests(activity, null);
        }
        HomeRepository.loadGames(activity, null, 0);

        NoticeManager.getInstance().loadNotices(activity);
        if (callback != null)
            callback.onResponse(true, null);
        if (refreshFlag) {
            UnionFragment.setNeedsRefresh(true);
        }
    }

}
