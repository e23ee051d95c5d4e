package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the chosen gift in the adapter and passes the position to showSmallGift.
 */
class GiftItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VideoDetailScreenActivity activity;
    GiftItemClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.giftAdapter.setSelectedPosition(i);
        activity.giftAdapter.notifyDataSetChanged();
        activity.showSmallGift(i);
        // The index is recorded last, so showSmallGift(i) runs while selectedGiftIndex still holds the
        // old choice.
        activity.selectedGiftIndex = i;
    }
}
