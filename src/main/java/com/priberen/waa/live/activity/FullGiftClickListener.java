/*
 * Opens the full-screen gift panel for linked users and sends unlinked ones to login.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.account.AccountState;

class FullGiftClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    FullGiftClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // For a linked user the panel opens only when it is INVISIBLE, which also hides the quick
        // list and full-screen tools and cancels toolsHideTimer; a VISIBLE or GONE panel makes the
        // click do nothing.
        if (AccountState.getInstance().isUnlinked()) {
            LoginRedirect.redirectIfUnlinked(activity);
        }
        else
        if (activity.fullGiftLayout.getVisibility() == View.INVISIBLE) {
            activity.fullGiftLayout.setVisibility(View.VISIBLE);
            activity.hideQuickList();
            activity.hideFullToolLayout();
            activity.toolsHideTimer.cancel();
            return;
        }
    }
}
