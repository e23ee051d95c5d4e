/*
 * Image-loading listener that finishes the anchor avatar view once a load completes; the url
 * captured at construction, not the callback's own uri argument, decides the result. An empty or
 * null url gives the view the default avatar as its background; otherwise the view gets an equal
 * 2dp padding on each side so a frame shows around the loaded picture. The cancel, start and
 * failure callbacks do nothing.
 */
package com.priberen.waa.live.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.priberen.waa.live.R;

final class AvatarLoadingListener implements ImageLoadingListener {
    final String url;
    final Context context;

    AvatarLoadingListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onLoadingCancelled(String arg0, View arg1) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        Log.i("UIUtils", "dispalyImageAnchorImage.onLoadingComplete");
        Log.i("UIUtils", "dispalyImageAnchorImage.onLoadingComplete.url" + url);
        //当没有图片的时候，显示默认图片
        if (TextUtils.isEmpty(url)) {
            arg1.setBackgroundResource(R.drawable.img_personal_avatar);
        } else {
            //当有图片的时候，留出边框
            int value = DimensionUtils.dpToPx(context, 2.0F);
            arg1.setPadding(value, value, value, value);
        }
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }
}
