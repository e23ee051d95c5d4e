/*
 * Reloads the full guild ranking for GonghuiRankFragment on pull-down and ends the refresh
 * animation at once; the fragment's onResponse redraws the list later, when the data arrives.
 */
package com.priberen.waa.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priberen.waa.live.util.HomeRepository;

class GonghuiRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final GonghuiRankFragment fragment;

	GonghuiRefreshListener(GonghuiRankFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        HomeRepository.loadGonghuiRank(fragment.getActivity(),fragment);
        fragment.listView.onRefreshComplete();
    }
}
