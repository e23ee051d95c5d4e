package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final VideoDetailScreenActivity activity;

	PopupItemClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Closes the quick list before sending the item's toString as a comment.
		activity.hideQuickList();
		activity.sendComment(adapterview.getItemAtPosition(i).toString());
	}
}
