/*
 * Toggles the player's overlay controls on a tap, with one branch for screenMode 0 and one for any
 * other mode. Each branch first closes the quick list or calls focusPlayer when needed. It then
 * flips the matching controls and starts or cancels the timer that hides them later.
 */
package com.priberen.waa.live.activity;

import android.view.View;

class PanelToggleClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    PanelToggleClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        // Visibility values are the View constants: 0 is VISIBLE and 4 is INVISIBLE.
        if (activity.screenMode == 0) {
            if (activity.quickLayout.getVisibility() == 0)
                activity.hideQuickList();
            if (activity.focusState == 1)
                activity.focusPlayer();
            // Showing the tools frame starts toolsHideTimer so that it hides itself later; hiding
            // it with a tap cancels that timer.
            if (activity.toolsFrame.getVisibility() == 0) {
                activity.hideToolsFrame();
                activity.toolsHideTimer.cancel();
            } else {
                activity.showToolsFrame();
                activity.toolsHideTimer.start();
            }
        } else {
            if (activity.fullTopInputLayout.getVisibility() == 0)
                activity.focusPlayer();
            // While the lock is checked, a tap only toggles lockControlLayout, starting or
            // cancelling fullToolsHideTimer to match.
            if (activity.lockBtn.isChecked()) {
                if (activity.lockControlLayout.getVisibility() == 0) {
                    activity.lockControlLayout.setVisibility(4);
                    activity.fullToolsHideTimer.cancel();
                } else {
                    activity.lockControlLayout.setVisibility(0);
                    activity.fullToolsHideTimer.start();
                }
            } else
            if (activity.fullToolLayout.getVisibility() == 0) {
                // When the full-screen quick list is open, a tap closes it and the keyboard first
                // but keeps the controls showing.
                if (activity.fullQuickLayout.getVisibility() == 0) {
                    activity.hideQuickList();
                    activity.focusPlayer();
                } else {
                    // Hiding the controls also hides the lock bar and cancels the timer, so the
                    // timer does not fire on controls already gone.
                    activity.hideFullToolLayout();
                    activity.lockControlLayout.setVisibility(4);
                    activity.fullToolsHideTimer.cancel();
                }
            } else {
                // The quick list and gift panel are hidden before the controls appear, so they do
                // not overlap them.
                if (activity.fullQuickLayout.getVisibility() == 0)
                    activity.fullQuickLayout.setVisibility(4);
                if (activity.fullGiftLayout.getVisibility() == 0)
                    activity.fullGiftLayout.setVisibility(4);
                activity.showFullToolLayout();
                activity.lockControlLayout.setVisibility(0);
                activity.fullToolsHideTimer.start();
            }
        }
    }
}
