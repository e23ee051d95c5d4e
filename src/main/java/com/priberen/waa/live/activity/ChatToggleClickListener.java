package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Hides the keyboard, then shows the landscape controls, or when locked hides them along with the
 * gift and options panels.
 */
class ChatToggleClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    ChatToggleClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        if (activity.lockCheckBox.isChecked()) {
            activity.landscapeControls.setVisibility(4);
            activity.giftPanel.setVisibility(4);
            activity.optionsPanel.setVisibility(4);
            return;
        } else {
            activity.landscapeControls.setVisibility(0);
            return;
        }
    }
}
