/*
 * Handles both pull gestures on a live category grid: each one requests a page of the category's
 * rooms with the fragment as callback, then locks the grid and ends the pull animation at once.
 * The fragment's updateList re-enables pulling when the response arrives.
 */
package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.priberen.waa.live.util.HomeRepository;

class LiveItemPullRefreshListener implements OnRefreshListener2 {
    final LiveItemFragment fragment;

    LiveItemPullRefreshListener(LiveItemFragment fragment) {
        this.fragment = fragment;
    }

    // Pulled down: reload from the first page.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 0 makes updateList's full-page check count from the first page again.
        fragment.pageIndex = 0;
        HomeRepository.loadRoomList(fragment.getActivity(), fragment.typeId, fragment.pageIndex, fragment);
        // DISABLED blocks further pulls while the request is outstanding.
        fragment.gridView.setMode(Mode.DISABLED);
        fragment.gridView.onRefreshComplete();

    }

    // Pulled up: load the current page index.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // updateList already advanced pageIndex after the last full page, so this asks for the
        // following page.
        HomeRepository.loadRoomList(fragment.getActivity(), fragment.typeId, fragment.pageIndex, fragment);
        fragment.gridView.setMode(Mode.DISABLED);
        fragment.gridView.onRefreshComplete();


    }
}
