package com.priberen.waa.live.network.base;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.guild.GuildManager;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.UiUtils;

/**
 * Receives the re-login outcome; on success it clears quest and guild caches, on failure it logs
 * in again with the stored juid.
 */
class LoginCallback implements ResultCallback {
    final ContextResponseHandler owner;

    LoginCallback(ContextResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(boolean finished, Object res) {
        UiUtils.dismissWaitingDialog();
        if (finished) {
            QuestManager.getInstance().clear();
            GuildManager.clearGuilds();
        } else {
            AccountState as = AccountState.getInstance();
            // Logs in again with a null second argument and the account's linked flag.
            UserSession.getInstance().login(as.getJuid(), null, as.isLinked());
        }
    }
}
