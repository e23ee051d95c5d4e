/*
 * Handles the photo option buttons: take and pick hand off to the activity's camera and gallery
 * methods, while cancel returns to PersonalInfo with the chosen image, if any, and finishes
 * InfoUploadPhoto.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priberen.waa.live.R;

public class UploadPhotoOptionsListener
    implements android.view.View.OnClickListener
{
    final InfoUploadPhoto photo;

    public UploadPhotoOptionsListener(InfoUploadPhoto infouploadphoto)
    {
        photo = infouploadphoto;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.btn_take_photo: 
            photo.openCamera();
            return;

        case R.id.btn_pick_photo: 
            photo.openGallery();
            return;

        case R.id.btn_cancel: 
            Intent intent = new Intent();
            intent.setClass(photo, PersonalInfo.class);
            Bundle bundle = new Bundle();
            // Extras go in only for a non-empty path; the path must not be null, or equals throws.
            if (!photo.selectedImagePath.equals(""))
            {
                bundle.putString("imagePath", photo.selectedImagePath);
                bundle.putParcelable("bitmap", photo.photoBitmap);
                System.out.println("IMAGE_path: " + photo.selectedImagePath);
            }
            System.out.println("IMAGE_path2: " + photo.selectedImagePath);
            // The bundle is attached even when empty, so PersonalInfo receives extras either way.
            intent.putExtras(bundle);
            photo.startActivity(intent);
            photo.finish();
            return;
        }
    }
}
