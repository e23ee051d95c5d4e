package com.priberen.waa.live.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bi;
import android.view.View;

import java.util.List;

/**
 * ViewPager的适配器，页面为传入的View列表
 */

public class BannerPagerAdapter extends bi {

    private List pages;

    public BannerPagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public int b() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public boolean a(View view, Object object) {
        // Pages are the views themselves, so identity comparison is enough.
        return view == object;
    }

    @Override
    public void a(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    @Override
    public Object a(View container, int position) {
        ((ViewPager) container).addView((View) pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public Parcelable a() {
        // No state is saved, so pages are rebuilt from the list after restore.
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void a(View container) {
    }

    @Override
    public void b(View container) {
    }
}
