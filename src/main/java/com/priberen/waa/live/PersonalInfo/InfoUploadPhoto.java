/*
 * Gets a new avatar picture and uploads it. openCamera and openGallery start the system camera or
 * picker for a result. onActivityResult takes any OK result that carries data, writes the picture
 * to the cache folder through saveImage, decodes that file into photoBitmap, and sends the file in
 * an UploadAvatarRequest. saveImage is static, and PersonalInfo uses it for its own results as
 * well.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.api.UploadAvatarRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Photo screen: take a photo or pick one from the gallery, upload it as the avatar, and on cancel
 * go back to PersonalInfo with the chosen picture.
 */
public class InfoUploadPhoto extends Activity {

    /**
     * onActivityResult never checks requestCode, so both kinds of result take the same path.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_GALLERY = 2;

    /**
     * Empty until a picture has been saved; after that, the absolute path of the cached
     * avatar.jpg.
     */
    String selectedImagePath = "";
    Bitmap photoBitmap;

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Writes the picture a camera or gallery result carries (the camera's "data" bitmap, or the
     * picked content URI) to avatar.jpg in the cache folder; null when there is none.
     */
    static File saveImage(Context context, Intent data) {
        // The name is fixed, so each new picture overwrites the previous file.
        File file = new File(context.getCacheDir(), "avatar.jpg");
        try {
            // The URI branch comes first; a gallery pick returns a content URI.
            Uri uri = data.getData();
            if (uri != null) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks and stops once read returns -1 at the end of the stream.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                return file;
            }
            Bundle extras = data.getExtras();
            // Without an output URI, the camera returns only a small thumbnail bitmap in the
            // "data" extra.
            Bitmap bitmap = extras == null ? null : (Bitmap) extras.get("data");
            if (bitmap != null) {
                OutputStream out = new FileOutputStream(file);
                // JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                return file;
            }
        } catch (Exception e) {
            // Any failure while opening or copying ends as null, the same result as data holding
            // neither a URI nor a bitmap.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves selectedImagePath and photoBitmap unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        File file = saveImage(this, data);
        if (file == null) {
            return;
        }
        selectedImagePath = file.getAbsolutePath();
        // Decoded from the saved file, so the bitmap matches what is uploaded.
        photoBitmap = BitmapFactory.decodeFile(selectedImagePath);
        RequestManager.getInstance().execute(
                new UploadAvatarRequest(AccountState.getInstance().getPlatUid(), file),
                new UploadPhotoCallback(this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_upload_photo);
        UploadPhotoOptionsListener optionsListener = new UploadPhotoOptionsListener(this);
        findViewById(R.id.btn_take_photo).setOnClickListener(optionsListener);
        findViewById(R.id.btn_pick_photo).setOnClickListener(optionsListener);
        findViewById(R.id.btn_cancel).setOnClickListener(optionsListener);
        // Clicks on the dimmed area are taken and dropped.
        findViewById(android.R.id.content).setOnClickListener(new UploadPhotoClickListener(this));
    }
}
