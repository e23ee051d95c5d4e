/*
 * Opens the room list screen for the category whose index was fixed when the click handler was
 * created.
 */
package com.priberen.waa.live.fragment;

import android.view.View;

import com.priberen.waa.live.account.CategoryInfo;
import com.priberen.waa.live.activity.LiveRoomListActivity;
import com.priberen.waa.live.util.HomeRepository;

class LiveRoomListClickListener implements View.OnClickListener {
    final HomePageFragment owner;
    final int position;

    LiveRoomListClickListener(HomePageFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Entries of HomeRepository.rooms must be CategoryInfo or the cast throws. The index is
        // read at click time, so the list must still hold that category at this position.
        LiveRoomListActivity.openStudio(owner.getActivity(), ((CategoryInfo) HomeRepository.rooms.get(position)).getCategoryId());
    }
}
