package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.Login.helper.LoginRedirect;
import com.priberen.waa.live.account.AccountState;

class ShowPanelClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    ShowPanelClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // A user who is not linked is sent to login and no panel opens.
        if (AccountState.getInstance().isUnlinked()) {
            LoginRedirect.redirectIfLoggedIn(activity);
        }
        else
        if (activity.giftPanel.getVisibility() == 4) {
            activity.giftPanel.setVisibility(0);
            activity.hideInputPanel();
            activity.hideLandscapeControls();
            // Cancelling keeps the portrait timer from hiding controls while the gift panel is
            // open.
            activity.portraitHideTimer.cancel();
            return;
        }
    }
}
