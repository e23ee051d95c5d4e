/*
 * Views of one search history row and the position bound there, which the shared delete listener
 * reads.
 */
package com.priberen.waa.live.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SearchHistoryAdapter使用的Holder
 */

public final class SearchHistoryHolder {
	
	final SearchHistoryAdapter adapter;
	
	
	LinearLayout deleteButton;
	
	TextView  nameText;
	
	int position;
	
	public SearchHistoryHolder(SearchHistoryAdapter adapter) {
		this.adapter = adapter;
	}
	

}
