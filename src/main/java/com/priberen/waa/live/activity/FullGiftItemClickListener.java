package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks the chosen gift in the adapter and passes the position to showFullGift.
 */
class FullGiftItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final VideoDetailScreenActivity activity;
    FullGiftItemClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.giftAdapter.setSelectedPosition(i);
        // Redraws the list so the selected mark moves to the new gift.
        activity.giftAdapter.notifyDataSetChanged();
        activity.showFullGift(i);
        // Set after showFullGift, so showFullGift still sees the previous index.
        activity.selectedGiftIndex = i;
    }
}
