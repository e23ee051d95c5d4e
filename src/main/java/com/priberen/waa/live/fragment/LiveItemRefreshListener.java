package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.l;
import com.handmark.pulltorefresh.library.o;
import com.priberen.waa.live.util.HomeRepository;

/**
 * Pull-down on the empty-state view: reloads page 0 of the category.
 */
class LiveItemRefreshListener implements o {


    final LiveItemFragment fragment;

    LiveItemRefreshListener(LiveItemFragment fragment) {
        this.fragment = fragment;
    }

    // Reloads the first page when the empty-state scroll view is pulled.
    @Override
    public void a(g refreshView) {
        fragment.pageIndex = 0;
        HomeRepository.loadRoomList(fragment.b(), fragment.typeId, fragment.pageIndex, fragment);
        // Pulling stays disabled until updateList sets a new mode when the load returns.
        fragment.gridView.setMode(l.DISABLED);
        fragment.gridView.j();
    }


}
