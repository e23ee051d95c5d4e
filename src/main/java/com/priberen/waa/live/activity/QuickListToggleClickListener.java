package com.priberen.waa.live.activity;

import android.view.View;

/**
 * Toggles the small or the full-screen quick list depending on screenMode.
 */
class QuickListToggleClickListener implements View.OnClickListener {

	/**
	 * The list opens only when it is INVISIBLE. Any other visibility, GONE included, counts as
	 * shown and hides it.
	 */
	@Override
	public void onClick(View view) {
		// screenMode 0 uses the small quick list; any other value uses the full-screen one with
		// the tools auto-hide timer.
		if (activity.screenMode == 0) {
			if (activity.quickLayout.getVisibility() == View.INVISIBLE) {
				// In focusState 1 the player is focused before the small list opens; other states
				// open it directly.
				if (activity.focusState == 1) {
					activity.focusPlayer();
				}
				activity.showQuickList();
			} else {
				activity.hideQuickList();
			}
		} else {
			if (activity.fullQuickLayout.getVisibility() == View.INVISIBLE) {
				// While the list is being shown, the timer is cancelled and the room name hidden so it
				// cannot hide the list underneath the user.
				activity.fullRoomName.setVisibility(View.INVISIBLE);
				activity.fullToolsHideTimer.cancel();
				activity.showQuickList();
			} else {
				// Hiding the list restarts the timer and shows the room name again.
				activity.fullRoomName.setVisibility(View.VISIBLE);
				activity.fullToolsHideTimer.start();
				activity.hideQuickList();
			}
		}
	}

	final VideoDetailScreenActivity activity;

	QuickListToggleClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
