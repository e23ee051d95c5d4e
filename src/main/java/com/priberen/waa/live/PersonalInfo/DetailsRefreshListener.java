/*
 * Pages the income details list on pull-up: each pull advances detailsActivity.page by one, loads
 * that page, then disables pulling and ends the refresh indicator. Pull-down does nothing.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class DetailsRefreshListener implements OnRefreshListener2{
	
	final PersonalIncomeDetails detailsActivity;
	
	DetailsRefreshListener(PersonalIncomeDetails detailsActivity){
		this.detailsActivity = detailsActivity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		detailsActivity.page	= detailsActivity.page + 1;
		detailsActivity.loadDetails();
		// Mode.DISABLED stops further pull gestures on this list; this listener does not turn
		// pulling back on.
		detailsActivity.listView.setMode(Mode.DISABLED);
	    detailsActivity.listView.onRefreshComplete();
	}
	
}
