/*
 * Opens the live setting screen for the fragment's typeId when the empty-state button of a live
 * category page is clicked.
 */
package com.priberen.waa.live.fragment;

import android.view.View;

import com.priberen.waa.live.activity.LiveSettingActivity;

class LiveSettingClickListener implements View.OnClickListener {
    final LiveItemFragment fragment;

    LiveSettingClickListener(LiveItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LiveSettingActivity.launch(fragment.getActivity(), fragment.typeId);
    }
}
