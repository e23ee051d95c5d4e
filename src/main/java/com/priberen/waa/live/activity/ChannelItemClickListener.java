package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final VideoDetailScreenActivity activity;

	ChannelItemClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 0 is View.VISIBLE; the loading view is shown and the hide timer restarted before
		// switching channel.
		activity.loadingView.setVisibility(0);

		activity.fullToolsHideTimer.start();
		activity.hidePanel();
		activity.selectChannel(parent.getItemAtPosition(position).toString());
	}

}
