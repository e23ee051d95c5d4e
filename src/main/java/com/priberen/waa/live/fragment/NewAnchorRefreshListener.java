/*
 * Drives paging for NewAnchorRankFragment: pull-up requests the page at the fragment's current
 * counter, and pull-down sets that counter back to 0 and reloads from the start. Pulling stays
 * disabled until onDataLoaded recomputes the mode, and the refresh indicator closes right away
 * rather than when the response arrives.
 */
package com.priberen.waa.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.util.HomeRepository;

class NewAnchorRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final NewAnchorRankFragment fragment;

	NewAnchorRefreshListener(NewAnchorRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HomeRepository.loadNewAnchorRank(fragment.getActivity(),fragment, fragment.page);
		fragment.listView.setMode(Mode.DISABLED);
		fragment.listView.onRefreshComplete();
	}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 0;
        HomeRepository.loadNewAnchorRank(fragment.getActivity(), fragment, fragment.page);
        fragment.listView.setMode(Mode.DISABLED);
        fragment.listView.onRefreshComplete();
    }
}
