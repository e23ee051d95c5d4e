/*
 * Image-loader callback whose only action is on a finished load, when it sets the target view's
 * background to black; cancelled, failed and started loads leave the view unchanged.
 */
package com.priberen.waa.live.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;

class LoadingBackgroundListener implements ImageLoadingListener {

    final RoomListAdapter owner;

    LoadingBackgroundListener(RoomListAdapter roomListAdapter){
        owner = roomListAdapter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The background changes only after a successful load, so a view whose load fails or is
        // cancelled keeps its earlier background.
        view.setBackgroundResource(R.color.black);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

}
