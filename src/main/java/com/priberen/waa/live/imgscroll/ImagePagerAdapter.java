/*
 * Presents the items as an effectively endless carousel. With more than one item it reports
 * Integer.MAX_VALUE pages and maps each position onto the list by modulo, reusing the same View
 * objects. destroyItem is empty, so views stay attached until instantiateItem detaches and re-adds
 * them.
 */
package com.priberen.waa.live.imgscroll;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class ImagePagerAdapter extends PagerAdapter{
	final MyImgScroll scroll;
	ImagePagerAdapter(MyImgScroll scroll){
		this.scroll = scroll;
	}
	@Override
	public void startUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A single item gives a single page, so it does not loop.
		return scroll.items.size()==1?scroll.items.size():Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public Object instantiateItem(View container, int position) {

		ViewPager pager = (ViewPager) container;
		// Example: with 3 items, position 1073741823 maps to item 0.
		position = position % scroll.items.size();
		View view = (View) scroll.items.get(position);

		// The same View may still be in the pager for another position, and addView throws for a
		// child that already has a parent, so it is detached first.
		if (view.getParent() != null) {
		    pager.removeView(view);
		}
		pager.addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
