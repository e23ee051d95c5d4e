package com.priberen.waa.live.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A chosen report reason goes to the confirm step first; it is not sent from here.
 */
class InformReasonClickListener implements AdapterView.OnItemClickListener {
	final VideoDetailScreenActivity activity;

	InformReasonClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Closes the quick list first; the item's toString is the reason passed on.
		activity.hideQuickList();
		activity.showInformConfirm(adapterview.getItemAtPosition(i).toString());
	}
}
