/*
 * A ViewPager that cycles through a list of Views, with optional page indicator dots and timed
 * auto-scroll. setupPager must be called first: it stores the items and interval, builds the
 * indicator, installs ImagePagerAdapter, and with more than one item jumps to a page in the middle
 * of the huge range so swiping works both ways. Auto-scroll runs on a Timer whose task moves one
 * page ahead on the UI thread, and touching the pager pauses it.
 */
package com.priberen.waa.live.imgscroll;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Timer;

public class MyImgScroll extends ViewPager {
	List items;
	Timer timer;
	Activity activity;
	int  intervalMillis = 0;
	int lastIndex = 0, currentIndex = 0;
	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    /**
     * Adds one indicator view per item and highlights the first; a null layout skips both the
     * indicators and the page listener.
     */
    private void createPageIndicator(final LinearLayout pageIndex, final int indicatorLayoutId, final int imgId, final int curDrawableId, final int defDrawableId){
    	if(pageIndex!=null){
    		LayoutInflater inflater = LayoutInflater.from(activity);
    		for(int i = 0; i<items.size(); i++){
    			pageIndex.addView(inflater.inflate(indicatorLayoutId, null));
    		}
    		pageIndex.getChildAt(0).findViewById(imgId).setBackgroundResource(curDrawableId);
    		this.setOnPageChangeListener(new PageIndicatorListener(this, pageIndex, imgId, defDrawableId, curDrawableId));
    	}
	}
	public void setupPager(Activity activity, List items, int scrollInterval, final LinearLayout pageIndex, final int indicatorLayoutId, final int imgId, final int curDrawableId, final int defDrawableId) {
		this.activity = activity;
		this.items = items;
		this.intervalMillis = scrollInterval;
		createPageIndicator(pageIndex, indicatorLayoutId, imgId, curDrawableId, defDrawableId);
		this.setAdapter(new ImagePagerAdapter(this));
		// Auto-scroll needs a non-zero interval and at least two items; the installed scroller
		// makes each page change take 700 ms.
		if (intervalMillis!=0 && this.items.size() > 1) {
			ViewPagerScroller scroller = new ViewPagerScroller(this.activity);
			scroller.installOn(this, 700);
			this.startAutoScroll();
			this.setOnTouchListener(new AutoScrollTouchListener(this));
		}
		if (this.items.size() > 1) {
			// Example: with 3 items, Integer.MAX_VALUE / 2 is 1073741823, already a multiple of 3,
			// so start is that page and shows item 0, matching the first highlighted dot.
			int position = Integer.MAX_VALUE / 2;
			int start = position - position % this.items.size();
			this.setCurrentItem(start);
		}
	}

	public void startAutoScroll() {
		// Each call creates a new Timer, and the interval serves as both the first delay and the
		// period.
		timer = new Timer();
		timer.schedule(new AutoScrollTask(this), intervalMillis, intervalMillis);
	}

	public void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Updated only by PageIndicatorListener, so it stays 0 when setupPager got no indicator
	 * layout.
	 */
	public int getCurIndex() {
		return this.currentIndex;
	}
}
