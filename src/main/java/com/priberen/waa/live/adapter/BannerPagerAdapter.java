/*
 * Pages a fixed list of prebuilt Views in a ViewPager, using each View itself as the page key.
 * instantiateItem adds the page's View to the pager and returns it, destroyItem removes it again,
 * and isViewFromObject matches by identity; no state is saved or restored.
 */
package com.priberen.waa.live.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * ViewPager的适配器，页面为传入的View列表
 */

public class BannerPagerAdapter extends PagerAdapter {

    private List pages;

    public BannerPagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }
}
