/*
 * Routes pull gestures on the gift list: pull-down starts a GameGiftRefreshTask and pull-up starts
 * a GameGiftLoadMoreTask. A new task is built each time because an AsyncTask can execute only
 * once.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GameGiftRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final PersonalGameGift activity;

	GameGiftRefreshListener(PersonalGameGift activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		new GameGiftRefreshTask(this).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		new GameGiftLoadMoreTask(this).execute();
	}
}
