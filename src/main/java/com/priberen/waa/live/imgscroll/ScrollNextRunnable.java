/*
 * Moves the pager one page past its current item; AutoScrollTask runs it on the UI thread.
 */
package com.priberen.waa.live.imgscroll;

class ScrollNextRunnable implements Runnable{
	final AutoScrollTask task;
	ScrollNextRunnable(AutoScrollTask task){
		this.task = task;
	}
	@Override
	public void run() {
		task.scroll.setCurrentItem(task.scroll.getCurrentItem() + 1);
	}
}
