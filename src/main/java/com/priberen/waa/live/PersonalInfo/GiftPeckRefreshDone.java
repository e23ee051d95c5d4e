/*
 * Runs on the UI thread after a pull-down: shows a refresh toast, then reloads gifts through the
 * gift screen reached via the task's listener.
 */
package com.priberen.waa.live.PersonalInfo;

import android.widget.Toast;

import com.priberen.waa.live.util.UiUtils;

class GiftPeckRefreshDone implements Runnable{

	final GiftPeckRefreshTask task;
	
	GiftPeckRefreshDone(GiftPeckRefreshTask task){
		this.task = task;
	}
	
	@Override
	public void run() {
		UiUtils.showToast(task.listener.giftPeck, "下拉刷新成功", Toast.LENGTH_SHORT);
		task.listener.giftPeck.loadGifts();
	}

}
