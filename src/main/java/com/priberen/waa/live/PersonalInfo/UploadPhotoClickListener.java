/*
 * Holds an InfoUploadPhoto reference, but its onClick body is empty, so every click is ignored.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

class UploadPhotoClickListener
    implements android.view.View.OnClickListener
{
    final InfoUploadPhoto photo;

    UploadPhotoClickListener(InfoUploadPhoto infouploadphoto)
    {
        photo = infouploadphoto;
    }

    @Override
    public void onClick(View view)
    {
    }
}
