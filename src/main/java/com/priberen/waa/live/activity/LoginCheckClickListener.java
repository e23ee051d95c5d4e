package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.Login.helper.LoginRedirect;
import com.priberen.waa.live.account.AccountState;

class LoginCheckClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    LoginCheckClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // A user who is not linked is sent to login instead of opening the comment panel.
        if (AccountState.getInstance().isUnlinked()) {
            LoginRedirect.redirectIfLoggedIn(activity);
        } else {
            // The request view is shown only when one exists, and the comment panel opens in
            // either case.
            if (activity.requestView != null)
                activity.showRequestView(activity.requestView);
            activity.showCommentPanel();
        }
    }
}
