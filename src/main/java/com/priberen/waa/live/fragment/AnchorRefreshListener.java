/*
 * Handles both pull directions for AnchorRankFragment: pull-up requests the page at the current
 * counter, and pull-down resets the counter to 0 and reloads the first page. Both disable pulling
 * until the fragment's onDataLoaded sets the mode again, and both close the refresh indicator at
 * once instead of waiting for the data.
 */
package com.priberen.waa.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.util.HomeRepository;

class AnchorRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AnchorRankFragment fragment;

	AnchorRefreshListener(AnchorRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		HomeRepository.loadAnchorRank(fragment.getActivity(),fragment, fragment.pageIndex);
		fragment.listView.setMode(Mode.DISABLED);
		fragment.listView.onRefreshComplete();
	}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 0;
        HomeRepository.loadAnchorRank(fragment.getActivity(),fragment, fragment.pageIndex);
        fragment.listView.setMode(Mode.DISABLED);
        fragment.listView.onRefreshComplete();
    }
}
