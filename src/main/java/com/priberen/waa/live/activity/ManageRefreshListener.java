package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;
import com.priberen.waa.live.account.UnionInfo;

/**
 * Pull-to-refresh for the union management lists.
 */
class ManageRefreshListener implements p {
	
	@Override
	public void a(g refreshView) {
		// Pulling down starts again from page 0 and reloads both lists.
		activity.selectedIndex = 0;
		activity.applicantAdapter.reload();
		activity.memberAdapter.reload();
	}
	
	@Override
	public void b(g refreshView) {
		// Each pull-up moves to the next page and loads it, but only for the member list.
		activity.selectedIndex++;
		activity.memberAdapter.loadMembers(UnionInfo.getInstance().getUnionId(), activity.selectedIndex);
	}

	final ManageUnionActivity activity;
	
	ManageRefreshListener(ManageUnionActivity activity) {
		this.activity = activity;
	}

	
}
