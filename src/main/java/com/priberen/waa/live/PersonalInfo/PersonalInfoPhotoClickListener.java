/*
 * Handles the two buttons of the photo popup. Each one starts taking or picking a photo on the
 * profile activity, then dismisses the popup held in UploadPhotoPopup.current.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class PersonalInfoPhotoClickListener implements View.OnClickListener {

    // 照相机

    final PersonalInfo info;

    PersonalInfoPhotoClickListener(PersonalInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_take_photo:
                this.info.takePhoto();
                UploadPhotoPopup.current.dismiss();
                break;
            case R.id.btn_pick_photo:
                this.info.pickImage();
                UploadPhotoPopup.current.dismiss();
                break;
        }
    }

}
