/*
 * A Timer tick that passes the one-page advance to the UI thread, because Timer runs tasks on its
 * own background thread.
 */
package com.priberen.waa.live.imgscroll;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {
	final MyImgScroll scroll;
	AutoScrollTask(MyImgScroll scroll){
		this.scroll = scroll;
	}
	@Override
	public void run() {
		scroll.activity.runOnUiThread(new ScrollNextRunnable(this));
	}
}
