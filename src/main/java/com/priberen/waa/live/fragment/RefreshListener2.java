package com.priberen.waa.live.fragment;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.o;

/**
 * Pull-to-refresh listener for the home page scroll view.
 */
class RefreshListener2 implements o {
    final HomePageFragment owner;

    RefreshListener2(HomePageFragment owner) {
        this.owner = owner;
    }

    // Called when the scroll view is pulled to refresh.
    @Override
    public void a(g pullToRefreshBase) {
        // A new task is started on every pull.
        new RefreshTask(this).execute();
    }
}
