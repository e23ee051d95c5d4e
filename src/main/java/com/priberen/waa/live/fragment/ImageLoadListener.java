/*
 * Image-loading callback for the home page that acts only on success: cancelled, failed and
 * started events are ignored.
 */
package com.priberen.waa.live.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;

class ImageLoadListener implements ImageLoadingListener {
    final HomePageFragment owner;

    ImageLoadListener(HomePageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {

    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        // arg1 is the view the image was loaded into; its background becomes the black color
        // resource, and the loaded bitmap arg2 is not used here.
        arg1.setBackgroundResource(R.color.black);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {

    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {

    }
}
