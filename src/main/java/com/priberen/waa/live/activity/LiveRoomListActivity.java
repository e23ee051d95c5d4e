/*
 * Builds one LiveItemFragment and one inflated tab per category id in
 * HomeRepository.categoryNames. When that map is empty it first loads the categories and builds
 * the tabs only when onResponse reports success. The pager and the tab row stay in step both ways:
 * a tab click moves the pager to the index in the tab's tag, and each page selection re-marks the
 * tabs. openStudio starts the activity with the starting category id.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.adapter.LiveListAdapter;
import com.priberen.waa.live.adapter.TabPagerAdapter;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.fragment.LiveItemFragment;
import com.priberen.waa.live.util.HomeRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The live rooms of each category, one tab and one paged grid (LiveItemFragment) per category,
 * opened at the category it is given.
 */
public class LiveRoomListActivity extends FragmentActivity implements ResultCallback, View.OnClickListener, ViewPager.OnPageChangeListener {
    private String categoryId;
    private LinearLayout tabLayout;
    private ViewPager pager;
    /**
     * Holds the category ids in tab order, the key order of HomeRepository.categoryNames when the
     * tabs were built; both a tab's tag and a page's position index into this list.
     */
    List categoryIds = new ArrayList();

    public static void openStudio(Activity activity, String categoryId) {
        Intent intent = new Intent();
        intent.setClass(activity, LiveRoomListActivity.class);
        intent.putExtra("category_id", categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_list);
        categoryId = getIntent().getStringExtra("category_id");
        findViewById(R.id.live_room_list_back).setOnClickListener(this);
        tabLayout = (LinearLayout) findViewById(R.id.live_room_list_tabs);
        pager = (ViewPager) findViewById(R.id.live_room_list_pager);
        // The tabs are the categories; they are loaded first when the start did not load them.
        if (HomeRepository.categoryNames.isEmpty()) {
            HomeRepository.loadCategories(this, this);
        } else {
            initPages();
        }
    }

    @Override
    public void onResponse(boolean result, Object data) {
        // If the load fails, nothing is built and the tab row and pager stay empty.
        if (result)
            initPages();
    }

    private void initPages() {
        // The id list is replaced and the tab row cleared first, so calling initPages again does
        // not add duplicate tabs.
        categoryIds = new ArrayList(HomeRepository.categoryNames.keySet());
        List pages = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(this);
        tabLayout.removeAllViews();
        for (int i = 0; i < categoryIds.size(); i++) {
            String id = (String) categoryIds.get(i);
            LiveItemFragment page = new LiveItemFragment();
            page.setTypeId(id);
            page.setAdapter(new LiveListAdapter(this, id));
            pages.add(page);

            TextView tab = (TextView) inflater.inflate(R.layout.live_room_list_tab, tabLayout, false);
            tab.setText((String) HomeRepository.categoryNames.get(id));
            // The tag is the page index that onClick hands to the pager.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabLayout.addView(tab);
        }
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        pager.setOnPageChangeListener(this);
        int index = categoryIds.indexOf(categoryId);
        // indexOf gives -1 for an unknown or null id, which falls back to the first page. For
        // example, with ids [a, b, c] and category c the pager opens on page 2.
        pager.setCurrentItem(index > 0 ? index : 0);
        // The starting tab is marked here so it is selected even when the pager stays on page 0
        // and reports no page change.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // setSelected marks only the tab at index and clears every other tab.
            tabLayout.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_room_list_back) {
            finish();
        } else {
            // Any clicked view other than back is a tab whose Integer tag is its page index; the
            // page change that follows re-marks the tabs through onPageSelected.
            pager.setCurrentItem((Integer) v.getTag());
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
