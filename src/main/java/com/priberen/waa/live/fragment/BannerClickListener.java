/*
 * Opens the banner at the index the banner scroller currently shows, whenever the banner is
 * clicked.
 */
package com.priberen.waa.live.fragment;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final HomePageFragment owner;

    BannerClickListener(HomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openBanner(owner.bannerScroll.getCurIndex());

    }
}
