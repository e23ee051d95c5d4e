package com.priberen.waa.live.adapter;

import android.support.v4.a.ac;
import android.support.v4.a.m;
import android.support.v4.a.u;

import java.util.List;

/**
 * Pager adapter over a caller-supplied list; the list is kept by reference, so later changes to it
 * change the pages.
 */
public class TabPagerAdapter extends ac {

    private List fragments;

    public TabPagerAdapter(u fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public m a(int i) {
        // Every element must be an m, or this cast throws; i must be below the list size.
        return (m) this.fragments.get(i);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }
}
