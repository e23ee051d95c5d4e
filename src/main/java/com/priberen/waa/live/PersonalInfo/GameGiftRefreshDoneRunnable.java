/*
 * Runs on the UI thread after a pull-down. It calls PersonalGameGift.loadGifts, then disables
 * further pulling on the list.
 */
package com.priberen.waa.live.PersonalInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

class GameGiftRefreshDoneRunnable implements Runnable {
	
	final GameGiftRefreshTask task;

	GameGiftRefreshDoneRunnable(GameGiftRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.listener.activity.loadGifts();

		this.task.listener.activity.listView.setMode(Mode.DISABLED);
	}
}
