package com.priberen.waa.live.Login;

import com.priberen.waa.live.callback.LoginListener;
import com.priberen.waa.live.fragment.UnionFragment;
import com.priberen.waa.live.activity.guild.GuildManager;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.Login.userinfo.UserInfoLoader;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONObject;

class LoginCallback implements LoginListener {
    final LoginButtonClickListener clickListener;
    LoginCallback(LoginButtonClickListener clickListener) {
         this.clickListener = clickListener;
    }
    @Override
    public void onLoggedIn() {
        // Once logged in, the profile and quests are loaded, and the union and guild
        // data are marked for refresh so they reload for the new account.
        UserInfoLoader.fetchUserProfile(clickListener.activity, true);
        QuestManager.getInstance().loadQuests(clickListener.activity, null);

        UnionFragment.setNeedsRefresh(true);
        GuildManager.clearGuilds();
    }
    @Override
    public void onClose() {
    }
    @Override
    public void onLoginFailed() {
    }
    @Override
    public void onReply(JSONObject reply) {
        // The waiting dialog is dismissed only when the reply arrives. onClose and onError leave
        // it showing.
        UiUtils.dismissWaitingDialog();
    }
}
