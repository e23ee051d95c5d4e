package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh triggers a full reload; UnionLoadCallback.onSuccess ends the refreshing state.
 */
class RefreshListener implements o {
	final UnionFragment fragment;
	
	RefreshListener(UnionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void a(g refreshView) {
		fragment.unionAdapter.refresh();
	}

}
