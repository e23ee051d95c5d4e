/*
 * Shrinks a bitmap into JPEG bytes small enough for a share thumbnail.
 */
package com.priberen.waa.live.social;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageCompressor {

    // Compresses to JPEG, lowering quality until the result is at most 32 KB
    public static byte[] compress(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        int quality = 100;
        // Integer division lets up to 33,791 bytes pass (33,791 / 1024 = 32). Quality steps 100,
        // 90, ... 10, and after 10 it reaches 0 and the loop stops, so the result can still exceed
        // the limit and callers must check it.
        while (os.toByteArray().length / 1024 > 32 && quality > 0) {
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            quality = quality - 10;
        }
        if (recycle) {
            bitmap.recycle();
        }

        byte[] result = os.toByteArray();

        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
