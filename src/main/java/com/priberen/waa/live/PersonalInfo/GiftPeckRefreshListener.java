package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

/**
 * Pull-to-refresh listener: pulling down reloads the gift list, pulling up runs an empty load-more
 * task.
 */
class GiftPeckRefreshListener implements p{

	final PersonalGameGiftPeck giftPeck;
	
	GiftPeckRefreshListener(PersonalGameGiftPeck giftPeck){
		this.giftPeck = giftPeck;
	}
	
	@Override
	public void a(g refreshView) {
		(new GiftPeckRefreshTask(this)).execute();
	}

	@Override
	public void b(g refreshView) {
		(new GiftPeckLoadMoreTask(this)).execute();
	}

}
