package com.priberen.waa.live.fragment;

import android.view.View;

/**
 * Opens the banner the banner scroll currently shows.
 */
class CurrentIndexClickListener implements View.OnClickListener {
    final HomePageFragment owner;

    CurrentIndexClickListener(HomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int currentInt = owner.bannerScroll.getCurIndex();
        owner.onPageBannerSelected(currentInt);

    }
}
