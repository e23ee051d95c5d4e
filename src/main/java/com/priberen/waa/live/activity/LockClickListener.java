package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Hides the keyboard, then shows the landscape controls, or when locked hides them along with the
 * gift panel and quick list.
 */
class LockClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    LockClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // focusPlayer runs first on every click, whichever way the lock goes.
        activity.focusPlayer();
        if (activity.lockBtn.isChecked()) {
            activity.fullToolLayout.setVisibility(View.INVISIBLE);
            activity.fullGiftLayout.setVisibility(View.INVISIBLE);
            activity.fullQuickLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            activity.fullToolLayout.setVisibility(View.VISIBLE);
            return;
        }
    }
}
