/*
 * Holds the activity so its click handler can call hideGiftPanel there; the clicked view itself is
 * ignored.
 */
package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Closes the gift panel on click.
 */
class GiftCloseClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    GiftCloseClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideGiftPanel();
    }
}
