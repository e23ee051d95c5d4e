package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.account.AccountState;

/**
 * Gift button of the small screen. An unlinked account is sent to login; otherwise the gift panel
 * opens.
 */
class SmallGiftClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    SmallGiftClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // A user who is not linked is sent to login instead of opening the gift panel.
        if (AccountState.getInstance().isUnlinked()) {
            LoginRedirect.redirectIfUnlinked(activity);
        } else {
            // The keyboard is hidden when the chat input exists, and the gift panel opens in
            // either case.
            if (activity.chatInput != null)
                activity.hideKeyboard(activity.chatInput);
            activity.showGiftPanel();
        }
    }
}
