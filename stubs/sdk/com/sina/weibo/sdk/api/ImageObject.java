// Stand-in for the Weibo SDK's image object (com.sina.weibo.sdk.api.ImageObject).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public void setImageObject(Bitmap bitmap) {
    }
}
