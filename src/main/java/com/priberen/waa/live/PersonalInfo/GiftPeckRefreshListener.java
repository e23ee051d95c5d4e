/*
 * Starts a new async task for each pull gesture on the gift list: pull-down runs
 * GiftPeckRefreshTask and pull-up runs GiftPeckLoadMoreTask. Each task is given this listener so
 * it can reach the gift screen.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class GiftPeckRefreshListener implements OnRefreshListener2{

	final PersonalGameGiftPeck giftPeck;
	
	GiftPeckRefreshListener(PersonalGameGiftPeck giftPeck){
		this.giftPeck = giftPeck;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		(new GiftPeckRefreshTask(this)).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		(new GiftPeckLoadMoreTask(this)).execute();
	}

}
