/*
 * Universal Image Loader listener that gives an image view a black background once its image has
 * loaded; cancel, failure and start events leave the view unchanged.
 */
package com.priberen.waa.live.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;

/**
 * LiveListAdapter使用的图片加载监听，加载完成后设置黑色背景
 */

class LiveImageLoadingListener implements ImageLoadingListener {

    final LiveListAdapter adapter;

    LiveImageLoadingListener(LiveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The black color resource is set only on success, so a failed load keeps the view's
        // earlier background.
        view.setBackgroundResource(R.color.black);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }
}
