/*
 * Cancels a report by hiding the report confirmation layout, without sending anything.
 */
package com.priberen.waa.live.activity;

import android.view.View;

class InformCancelClickListener implements View.OnClickListener {
	final VideoDetailScreenActivity activity;

	InformCancelClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// INVISIBLE: the view keeps its space.
		activity.informConfirmLayout.setVisibility(View.INVISIBLE);
	}
}
