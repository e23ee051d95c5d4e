package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.l;
import com.handmark.pulltorefresh.library.p;

/**
 * Pull-to-refresh listener: pull down does nothing, pull up loads the next page.
 */
class DetailsRefreshListener implements p{
	
	final PersonalIncomeDetails detailsActivity;
	
	DetailsRefreshListener(PersonalIncomeDetails detailsActivity){
		this.detailsActivity = detailsActivity;
	}
	
	@Override
	public void a(g refreshView) {
		
	}

	@Override
	public void b(g refreshView) {
		// The page advances before loading, so the first pull up requests the page after the
		// current one.
		detailsActivity.page	= detailsActivity.page + 1;
		detailsActivity.loadDetails();
		// Disabling the mode blocks further pulls; loadDetails has to re-enable it or paging
		// stops.
		detailsActivity.listView.setMode(l.DISABLED);
	    detailsActivity.listView.j();
	}
	
}
