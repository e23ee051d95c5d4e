/*
 * Pull-to-refresh for the union management lists. Pulling down resets pageIndex to 0 and refreshes
 * both the applicant and member adapters. Pulling up increments pageIndex before loading members,
 * so starting from 0 the first pull up requests page 1 of the current union.
 */
package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.priberen.waa.live.account.UnionInfo;

class ManageRefreshListener implements OnRefreshListener2 {
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.pageIndex = 0;
		activity.applicantAdapter.refresh();
		activity.memberAdapter.refresh();
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.pageIndex++;
		activity.memberAdapter.loadMembers(UnionInfo.getInstance().getUnionId(), activity.pageIndex);
	}

	final ManageUnionActivity activity;
	
	ManageRefreshListener(ManageUnionActivity activity) {
		this.activity = activity;
	}

	
}
