/*
 * Reloads the union list when the user pulls down from the top; UnionLoadCallback ends the pull
 * animation on success or on error.
 */
package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class UnionRefreshListener implements OnRefreshListener {
	final UnionFragment fragment;
	
	UnionRefreshListener(UnionFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		fragment.unionAdapter.refresh();
	}

}
