/*
 * Supplies drawables for Html image sources. "RES:" plus a decimal resource id loads that
 * drawable, "BITMAP:" plus Base64 data decodes an image, and any other source yields null.
 */
package com.priberen.waa.live.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;

class HtmlImageGetter implements android.text.Html.ImageGetter {
    final VideoDetailScreenActivity activity;
    HtmlImageGetter(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public Drawable getDrawable(String s) {
        Drawable drawable;
        drawable = null;
        if (!s.startsWith("RES:")) {
            if (s.startsWith("BITMAP:")) {
                // 7 is the length of "BITMAP:".
                byte data[] = Base64.decode(s.substring(7), Base64.DEFAULT);
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                drawable = new BitmapDrawable(bmp);
                // Bounds are set to the intrinsic size because a new drawable has empty bounds and
                // would draw at zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        } else {
            // substring(4) drops "RES:", so "RES:12" asks for resource id 12.
            int resId = Integer.parseInt(s.substring(4));
            drawable = activity.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
