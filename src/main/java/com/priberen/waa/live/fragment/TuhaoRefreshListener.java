/*
 * On a pull, requests a fresh tuhao ranking, disables further pulls until
 * TuhaoRankFragment.onDataLoaded resets the mode, and closes the refresh indicator at once instead
 * of when the data arrives.
 */
package com.priberen.waa.live.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.priberen.waa.live.util.HomeRepository;

class TuhaoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final TuhaoRankFragment fragment;

	TuhaoRefreshListener(TuhaoRankFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        HomeRepository.loadTuhaoRank(fragment.getActivity(),fragment);
        fragment.listView.setMode(Mode.DISABLED);
        fragment.listView.onRefreshComplete();
    }
}
