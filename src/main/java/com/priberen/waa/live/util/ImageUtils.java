package com.priberen.waa.live.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture helpers for picking, cropping and saving an image before it is uploaded.
 */
public class ImageUtils {

    /**
     * The file path behind a picked or captured image: a file URI, a document from external
     * storage or the media store, or a content URI with a _data column. Null when none is found.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Ids have the form "type:rest". For example, "primary:DCIM/a.jpg" gives external
            // storage + "/DCIM/a.jpg". An id without a colon throws
            // ArrayIndexOutOfBoundsException.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // The part after the colon is taken as an image id. A non-numeric part throws
                // NumberFormatException.
                Uri images = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        Long.parseLong(split[1]));
                return queryData(context, images);
            }
            // Documents from any other provider give null.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri);
        }
        return null;
    }

    private static String queryData(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row's _data is read. An empty result gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, so the cursor is released even when reading throws.
            cursor.close();
        }
    }

    /** A new file name from the current time, e.g. "IMG_20240301_100000.jpg". */
    public static String createFileName() {
        // Locale.US keeps the digits ASCII in every device locale. Two calls in the same second
        // return the same name.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the app's files directory. False when there
     * is no bitmap or the file cannot be written.
     */
    public static boolean saveBitmap(Context context, String fileName, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any existing file of the same name.
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // Quality 100. False also when compress itself fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
