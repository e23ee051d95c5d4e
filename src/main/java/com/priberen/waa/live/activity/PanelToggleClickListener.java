package com.priberen.waa.live.activity;

import android.view.View;

/**
 * A tap on the player toggles the overlay controls; screenMode 0 takes the portrait branch and any
 * other value the landscape branch.
 */
class PanelToggleClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    PanelToggleClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.screenMode == 0) {
            if (activity.inputPanel.getVisibility() == 0)
                activity.hideInputPanel();
            if (activity.menuState == 1)
                activity.hideMenu();
            // Showing the controls starts the auto-hide timer and hiding them cancels it, so the
            // timer never hides controls that are already gone.
            if (activity.portraitControls.getVisibility() == 0) {
                activity.hidePortraitControls();
                activity.portraitHideTimer.cancel();
            } else {
                activity.showPortraitControls();
                activity.portraitHideTimer.start();
            }
        } else {
            if (activity.menuPanel.getVisibility() == 0)
                activity.hideMenu();
            // With the lock checked, only the lock bar toggles and the landscape controls stay as
            // they are.
            if (activity.lockCheckBox.isChecked()) {
                if (activity.lockBar.getVisibility() == 0) {
                    activity.lockBar.setVisibility(4);
                    activity.landscapeHideTimer.cancel();
                } else {
                    activity.lockBar.setVisibility(0);
                    activity.landscapeHideTimer.start();
                }
            } else
            if (activity.landscapeControls.getVisibility() == 0) {
                // When the landscape input is open, a tap closes the input and keyboard first but
                // keeps the controls showing.
                if (activity.landscapeInputPanel.getVisibility() == 0) {
                    activity.hideInputPanel();
                    activity.hideKeyboard();
                } else {
                    activity.hideLandscapeControls();
                    activity.lockBar.setVisibility(4);
                    activity.landscapeHideTimer.cancel();
                }
            } else {
                // The options and gift panels are hidden before the controls appear, so they do
                // not overlap them.
                if (activity.optionsPanel.getVisibility() == 0)
                    activity.optionsPanel.setVisibility(4);
                if (activity.giftPanel.getVisibility() == 0)
                    activity.giftPanel.setVisibility(4);
                activity.showLandscapeControls();
                activity.lockBar.setVisibility(0);
                activity.landscapeHideTimer.start();
            }
        }
    }
}
