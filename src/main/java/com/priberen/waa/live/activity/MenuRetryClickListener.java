package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Closes the gift panel on click, in the same way as MenuClickListener.
 */
class MenuRetryClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    MenuRetryClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideGiftPanel();
    }
}
