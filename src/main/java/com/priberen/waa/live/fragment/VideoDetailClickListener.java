/*
 * Opens the video detail screen for the anchor at a fixed position in the home page's cached
 * anchor list.
 */
package com.priberen.waa.live.fragment;

import android.view.View;

import com.priberen.waa.live.account.RoomInfo;
import com.priberen.waa.live.activity.VideoDetailScreenActivity;
import com.priberen.waa.live.util.HomeRepository;

class VideoDetailClickListener implements View.OnClickListener {
    final HomePageFragment owner;
    final int position;

    VideoDetailClickListener(HomePageFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Entries of HomeRepository.anchors must be RoomInfo. Because the position was fixed at
        // creation, the list must still hold that anchor at click time.
        VideoDetailScreenActivity.loadRoom(owner.getActivity(), ((RoomInfo) HomeRepository.anchors.get(position)).getAnchorId());
    }
}
