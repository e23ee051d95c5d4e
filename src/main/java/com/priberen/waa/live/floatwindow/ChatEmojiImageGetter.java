/*
 * Resolves img sources in chat HTML to drawables, either from an app resource id or from inline
 * Base64 image data.
 */
package com.priberen.waa.live.floatwindow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;

/*package-private*/ final class ChatEmojiImageGetter implements Html.ImageGetter {
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        // For example, "RES:17" parses 17 after the four-character prefix; appendMessage builds
        // such sources from R.drawable ids.
        if (source.startsWith("RES:")) {
            int resId = Integer.parseInt(source.substring(4));
            drawable = FloatWindowChat.appContext.getResources().getDrawable(resId);
            // Bounds must be set because a drawable with empty bounds draws nothing; a source with
            // neither prefix yields null.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else if (source.startsWith("BITMAP:")) {
            String imgStr = source.substring(7);
            byte[] data = Base64.decode(imgStr, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
