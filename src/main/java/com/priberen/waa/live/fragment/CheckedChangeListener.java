/*
 * Keeps RankFragment's pager in step with its tab radio group: when a tab becomes checked, the tab
 * styles are recomputed and the pager moves to the page at the same index, 0 to 3, matching the
 * page order in RankFragment.initPager.
 */
package com.priberen.waa.live.fragment;

import android.widget.RadioGroup;

import com.priberen.waa.live.R;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final RankFragment fragment;
	
	CheckedChangeListener(RankFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// An id outside the four tab buttons changes nothing.
		switch (id) {
		case R.id.rank_popularity_btn:
			fragment.updateTabStyles();
			fragment.viewPager.setCurrentItem(0);
			break;
		case R.id.rank_new_anchor_btn:
			fragment.updateTabStyles();
			fragment.viewPager.setCurrentItem(1);
			break;
		case R.id.rank_tuhao_btn:
			fragment.updateTabStyles();
			fragment.viewPager.setCurrentItem(2);
						break;
		case R.id.rank_gonghui_btn:
			fragment.updateTabStyles();
			fragment.viewPager.setCurrentItem(3);
		}
		
	}

}
