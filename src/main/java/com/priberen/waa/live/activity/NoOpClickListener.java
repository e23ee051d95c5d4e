/*
 * Click listener whose onClick does nothing; that method never reads the activity it stores.
 */
package com.priberen.waa.live.activity;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    NoOpClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
