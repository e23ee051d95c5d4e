/*
 * Each pull adds one to the activity's pageIndex before reloading the members of its unionId, so
 * the load asks for the next page.
 */
package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MineUnionRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final MineUnionActivity activity;

    MineUnionRefreshListener(MineUnionActivity mineunionactivity) {
        super();
        activity = mineunionactivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        activity.pageIndex++;
        activity.loadMembers(activity.unionId);
    }
}
