package com.priberen.waa.live.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter over a caller-supplied list; the list is kept by reference, so later changes to it
 * change the pages.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List fragments;

    public TabPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // Every element must be a Fragment, or this cast throws; i must be below the list size.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
