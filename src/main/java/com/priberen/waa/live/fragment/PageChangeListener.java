/*
 * Mirrors pager swipes back onto RankFragment's tab buttons: each selected page index from 0 to 3
 * restyles the tabs and checks the matching radio button.
 */
package com.priberen.waa.live.fragment;

import android.support.v4.view.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final RankFragment fragment;
	
	public PageChangeListener(RankFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position) {

		switch (position) {
		case 0:
			// This restyle runs before the button is checked; the new check then reaches
			// CheckedChangeListener, which restyles with the new state and asks for the page
			// already shown, so no second page change follows.
			fragment.updateTabStyles();
			fragment.popularityButton.setChecked(true);
			break;
		case 1:
			fragment.updateTabStyles();
			fragment.newAnchorButton.setChecked(true);

			break;
		case 2:
			fragment.updateTabStyles();
			fragment.tuhaoButton.setChecked(true);
			break;
		case 3:
			fragment.updateTabStyles();
			fragment.gonghuiButton.setChecked(true);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
