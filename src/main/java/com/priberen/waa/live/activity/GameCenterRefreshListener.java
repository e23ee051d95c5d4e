/*
 * Handles both pull directions of the game center list by asking HomeRepository for a page of
 * games for GameCenterActivity, then turning pulling off and ending the refresh indicator as soon
 * as that call returns.
 */
package com.priberen.waa.live.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priberen.waa.live.util.HomeRepository;

class GameCenterRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final GameCenterActivity activity;

    GameCenterRefreshListener(GameCenterActivity gamecenteractivity) {
        super();
        activity = gamecenteractivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        // Pull-down restarts from page 0, while pull-up reuses the page the activity already
        // holds, since nothing here advances it.
        activity.page = 0;
        HomeRepository.loadGames(activity.activity, activity, activity.page);
        activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
        HomeRepository.loadGames(activity.activity, activity, activity.page);
        activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        activity.listView.onRefreshComplete();
    }
}
