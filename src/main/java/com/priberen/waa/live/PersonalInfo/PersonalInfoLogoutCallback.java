/*
 * Receives the result of the logout flow started on the profile screen. It always dismisses the
 * waiting dialog. On success it clears the quest and guild data, opens LoginActivity and finishes
 * the profile activity. On failure it logs the session back in with the stored juid and link
 * state.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;

import com.priberen.waa.live.Login.LoginActivity;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.activity.guild.GuildManager;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.UiUtils;

class PersonalInfoLogoutCallback implements ResultCallback {

    final PersonalInfo info;

    PersonalInfoLogoutCallback(PersonalInfo info) {
        this.info = info;
    }

    @Override
    public void onResponse(boolean actionResult, Object responseContext) {
        // The response is cast to Void and never read, so only the result flag decides the branch.
        onLogoutResult(actionResult, (Void) responseContext);
    }

    public void onLogoutResult(boolean result, Void response) {
        UiUtils.dismissWaitingDialog();
        if (result) {
            QuestManager.getInstance().clear();
            GuildManager.clearGuilds();
            Intent intent = new Intent();
            intent.setClass(this.info, LoginActivity.class);
            this.info.startActivity(intent);
            this.info.finish();
        } else {
            // On failure the session logs in again with the stored juid.
            AccountState state = AccountState.getInstance();
            UserSession.getInstance().login(
                state.getJuid(), null,
                state.isLinked());
        }
    }

}
