/*
 * Removes the clicked search history entry: walks up to the row, reads the position in its holder,
 * removes that entry from SearchHistory and has the adapter redraw.
 */
package com.priberen.waa.live.adapter;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.SearchHistory;
import com.priberen.waa.live.util.UiUtils;

class SearchHistoryDeleteListener implements View.OnClickListener {

	final SearchHistoryAdapter adapter;

	SearchHistoryDeleteListener(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		SearchHistoryHolder holder = (SearchHistoryHolder) UiUtils.findParentById(v, R.id.search_temple).getTag();
		SearchHistory.getInstance().removeAt(holder.position);

		// Redrawing rebinds every row, so holder positions match the shortened history again.
		this.adapter.notifyDataSetChanged();
	}

}
