package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.l;
import com.handmark.pulltorefresh.library.p;
import com.priberen.waa.live.util.HomeRepository;

/**
 * Two-way refresh for the room grid.
 */
class LiveItemPullRefreshListener implements p {
    final LiveItemFragment fragment;

    LiveItemPullRefreshListener(LiveItemFragment fragment) {
        this.fragment = fragment;
    }

    // Pulled down: reload from the first page.
    @Override
    public void a(g refreshView) {
        fragment.pageIndex = 0;
        HomeRepository.loadRoomList(fragment.b(), fragment.typeId, fragment.pageIndex, fragment);
        // Disabling stops further pulls until updateList sets the mode again.
        fragment.gridView.setMode(l.DISABLED);
        fragment.gridView.j();

    }

    // Pulled up: load the current page index.
    @Override
    public void b(g refreshView) {
        // pageIndex was already raised by updateList after a full page, so this asks for the next
        // page.
        HomeRepository.loadRoomList(fragment.b(), fragment.typeId, fragment.pageIndex, fragment);
        fragment.gridView.setMode(l.DISABLED);
        fragment.gridView.j();


    }
}
