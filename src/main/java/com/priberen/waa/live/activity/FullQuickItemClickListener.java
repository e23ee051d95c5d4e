package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Sends the chosen preset comment in landscape.
 */
class FullQuickItemClickListener implements AdapterView.OnItemClickListener {
	final VideoDetailScreenActivity activity;

	FullQuickItemClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The full-screen tools are shown and their hide timer restarted before the preset comment
		// is sent.
		activity.fullToolLayout.setVisibility(View.VISIBLE);

		activity.fullToolsHideTimer.start();
		activity.hideQuickList();
		activity.sendComment(parent.getItemAtPosition(position).toString());
	}

}
