/*
 * Lets the user retry loading a live category from the scroll view shown in place of the grid,
 * using the same request-then-lock sequence as the grid's pull-down handler.
 */
package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.priberen.waa.live.util.HomeRepository;

class LiveItemRefreshListener implements OnRefreshListener {


    final LiveItemFragment fragment;

    LiveItemRefreshListener(LiveItemFragment fragment) {
        this.fragment = fragment;
    }

    // Reloads the first page when the empty-state scroll view is pulled.
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.pageIndex = 0;
        HomeRepository.loadRoomList(fragment.getActivity(), fragment.typeId, fragment.pageIndex, fragment);
        // The grid, not this scroll view, is locked; updateList restores its mode and swaps the
        // grid back in if rooms arrive.
        fragment.gridView.setMode(Mode.DISABLED);
        // Ends this view's refresh animation at once, without waiting for the response.
        refreshView.onRefreshComplete();
    }


}
