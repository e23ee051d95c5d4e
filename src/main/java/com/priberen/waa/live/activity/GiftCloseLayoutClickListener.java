package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Closes the gift panel on click, in the same way as GiftCloseClickListener.
 */
class GiftCloseLayoutClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    GiftCloseLayoutClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // Same call as GiftCloseClickListener, so any change to closing belongs in hideGiftPanel.
        activity.hideGiftPanel();
    }
}
