/*
 * Opens the video detail screen for a video id captured when the handler is made, using
 * refreshRoom, so no list lookup happens at click time.
 */
package com.priberen.waa.live.fragment;

import android.view.View;

import com.priberen.waa.live.activity.VideoDetailScreenActivity;

class VideoIdClickListener implements View.OnClickListener {
    final HomePageFragment owner;
    final String videoId;

    VideoIdClickListener(HomePageFragment owner, String videoId) {
        this.owner = owner;
        this.videoId = videoId;
    }

    @Override
    public void onClick(View v) {
        VideoDetailScreenActivity.refreshRoom(owner.getActivity(), videoId);
    }
}
