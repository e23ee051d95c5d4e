/*
 * Shows four ranking pages in a ViewPager with a radio-button tab strip above it. onCreateView
 * inflates the layout and checks the tab chosen by the static selectedTab, then builds the four
 * page fragments, then links tabs and pager through CheckedChangeListener and PageChangeListener.
 * The listeners are attached only after the initial check, so restoring the tab fires no change
 * event, and each listener calls updateTabStyles so the checked tab is always the one drawn larger
 * and highlighted.
 */
package com.priberen.waa.live.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.TabPagerAdapter;
import com.priberen.waa.live.util.ColorUtils;
import com.priberen.waa.live.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends Fragment {
	private View rootView;
	/**
	 * Package-visible so CheckedChangeListener can move the pager.
	 */
	ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	private RadioGroup rankGroup;
	private RelativeLayout listLayout;
	/**
	 * Holds the page fragments in the index order both tab listeners rely on.
	 */
	private List pages = new ArrayList();
	/**
	 * Package-visible so PageChangeListener can check the button for a swiped page.
	 */
	RadioButton popularityButton;
	RadioButton newAnchorButton;
	RadioButton tuhaoButton;
	RadioButton gonghuiButton;
	/**
	 * Shared by all instances; in this class it is read only in inflateViews to pick the starting
	 * tab.
	 */
	public static int selectedTab = 0;

	
	/**
	 * Clears pages first so a recreated view does not append a second set of four fragments; the
	 * order of adds defines page indexes 0 to 3.
	 */
	private void initPager(){
		pages.clear();
		pages.add(new AnchorRankFragment());
		pages.add(new NewAnchorRankFragment());
		pages.add(new TuhaoRankFragment());
		pages.add(new GonghuiRankFragment());
		viewPager = (ViewPager) rootView.findViewById(R.id.rank_viewpager);
		pagerAdapter = new TabPagerAdapter(getFragmentManager(), pages);
		viewPager.setAdapter(pagerAdapter);
	}
	
	private void bindListeners(){
		rankGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
		
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	// The checked tab gets a larger weight and the highlight color
	final void updateTabStyles() {
		// Needs the four buttons assigned by inflateViews and an attached activity for colors and
		// dp conversion, so it can run only once the view exists.
		ColorStateList normalColor = ColorUtils.getColorStateList(getActivity(),R.color.color_5b);
		ColorStateList checkedColor = ColorUtils.getColorStateList(getActivity(),R.color.color_ff);
		
		// Each tab is 1 px wide plus a share of the spare width by weight: with one tab checked
		// the weights total 4.12, so the checked tab gets 1.12/4.12, about 27%, against about 24%
		// for each other tab; the height is 32 dp converted to pixels.
		LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(
				1, DimensionUtils.dpToPx(getActivity(),32.0F),tuhaoButton.isChecked()? 1.12f : 1);
		tuhaoButton.setLayoutParams(params0);
		
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				1, DimensionUtils.dpToPx(getActivity(),32.0F),newAnchorButton.isChecked()? 1.12f : 1);
		newAnchorButton.setLayoutParams(params1);
		
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				1, DimensionUtils.dpToPx(getActivity(),32.0F),popularityButton.isChecked()? 1.12f : 1);
		popularityButton.setLayoutParams(params2);
		
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				1, DimensionUtils.dpToPx(getActivity(),32.0F),gonghuiButton.isChecked()? 1.12f : 1);
		gonghuiButton.setLayoutParams(params3);
		
		tuhaoButton.setTextColor(tuhaoButton.isChecked() ? checkedColor : normalColor);
		newAnchorButton.setTextColor(newAnchorButton.isChecked()?checkedColor:normalColor);
		popularityButton.setTextColor(popularityButton.isChecked() ? checkedColor : normalColor);
		gonghuiButton.setTextColor(gonghuiButton.isChecked() ? checkedColor : normalColor);
	}
	
	 private void inflateViews(LayoutInflater inflater,
			 ViewGroup container)
	 {
		 this.rootView = inflater.inflate(R.layout.fragment_rank,
				 container, false);
		 this.listLayout = ((RelativeLayout)this.rootView.findViewById(R.id.rank_list_layout));
		 this.rankGroup = ((RadioGroup)this.rootView.findViewById(R.id.rank_group));
		 this.popularityButton = ((RadioButton)this.rootView.findViewById(R.id.rank_popularity_btn));
		 this.newAnchorButton = ((RadioButton)this.rootView.findViewById(R.id.rank_new_anchor_btn));
		 this.tuhaoButton = ((RadioButton)this.rootView.findViewById(R.id.rank_tuhao_btn));
		this.gonghuiButton = ((RadioButton)this.rootView.findViewById(R.id.rank_gonghui_btn));
		// Values other than 0 to 3 fall back to the popularity tab.
		if(RankFragment.selectedTab==0){
			this.popularityButton.setChecked(true);
		}else if(RankFragment.selectedTab==1){
			this.newAnchorButton.setChecked(true);
		}else if(RankFragment.selectedTab==2){
			this.tuhaoButton.setChecked(true);
		}else if(RankFragment.selectedTab==3){
			this.gonghuiButton.setChecked(true);
		}else{
			this.popularityButton.setChecked(true);
		}
		// Restyled by hand here because no checked-change listener is attached yet.
		updateTabStyles();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		// Order matters: initPager and bindListeners read rootView and the buttons that
		// inflateViews assigns.
		inflateViews(inflater, container);
		initPager();
		bindListeners();
		return rootView;
	}

	
	
}
