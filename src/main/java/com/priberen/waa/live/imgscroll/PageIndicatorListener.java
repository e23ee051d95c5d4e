/*
 * Keeps the indicator dots in step with the pager. On each page selection it maps the pager
 * position to an item index by modulo, resets the previously highlighted dot to the normal
 * background and marks the new one. The index is stored in MyImgScroll's currentIndex and
 * lastIndex.
 */
package com.priberen.waa.live.imgscroll;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

class PageIndicatorListener implements ViewPager.OnPageChangeListener{
	final MyImgScroll scroll;
	final LinearLayout indicatorLayout;
	final int indicatorId, normalBgRes, selectedBgRes;
	PageIndicatorListener(MyImgScroll scroll, LinearLayout indicatorLayout, int indicatorId, int normalBgRes, int selectedBgRes){
		this.scroll = scroll;
		this.indicatorLayout = indicatorLayout;
		this.indicatorId = indicatorId;
		this.normalBgRes = normalBgRes;
		this.selectedBgRes = selectedBgRes;
	}
	// scroll state changed
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	// page scrolled
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// page selected: move the highlight to the new indicator
	@Override
	public void onPageSelected(int position) {
		// Example: with 4 items, position 1073741825 gives index 1.
		scroll.currentIndex = (position % scroll.items.size());
		// lastIndex starts at 0, matching the dot highlighted in createPageIndicator.
		this.indicatorLayout.getChildAt(scroll.lastIndex).findViewById(indicatorId).setBackgroundResource(normalBgRes);
		this.indicatorLayout.getChildAt(scroll.currentIndex).findViewById(indicatorId).setBackgroundResource(selectedBgRes);
		scroll.lastIndex = scroll.currentIndex;
	}
}
