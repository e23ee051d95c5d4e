package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Closes the gift panel on click.
 */
class MenuClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    MenuClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideGiftPanel();
    }
}
