package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Toggles the chat or bottom panel depending on inputStyle.
 */
class PanelToggleClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// inputStyle 0 uses the chat layout; any other value uses the bottom panel with its
		// auto-hide timer.
		if (activity.inputStyle == 0) {
			if (activity.chatLayout.getVisibility() == View.INVISIBLE) {
				if (activity.inputState == 1) {
					activity.showInput();
				}
				activity.hideBar();
			} else {
				activity.hidePanel();
			}
		} else {
			if (activity.panelLayout.getVisibility() == View.INVISIBLE) {
				// While the panel is being shown, the timer is cancelled and its text hidden so it
				// cannot hide the panel underneath the user.
				activity.panelTimerText.setVisibility(View.INVISIBLE);
				activity.panelTimer.cancel();
				activity.hideBar();
			} else {
				// Hiding the panel restarts the timer and shows its text again.
				activity.panelTimerText.setVisibility(View.VISIBLE);
				activity.panelTimer.start();
				activity.hidePanel();
			}
		}
	}

	final VideoDetailScreenActivity activity;

	PanelToggleClickListener2(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
