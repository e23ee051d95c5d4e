/*
 * Pauses auto-scroll on every touch event except finger lift, which restarts it; returning false
 * leaves each event to the pager for swiping.
 */
package com.priberen.waa.live.imgscroll;

import android.view.MotionEvent;
import android.view.View;

class AutoScrollTouchListener implements View.OnTouchListener{
	final MyImgScroll scroll;
	AutoScrollTouchListener(MyImgScroll scroll){
		this.scroll = scroll;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_UP){
    		scroll.startAutoScroll();
    	}else{
    		scroll.stopAutoScroll();
    	}
		return false;
	}
}
