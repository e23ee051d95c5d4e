/*
 * Routes the two buttons of the upload photo popup to the edit screen's camera capture or image
 * picking, then dismisses the popup; any other view id does nothing.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.PersonalInfo.UploadPhotoPopup;
import com.priberen.waa.live.R;

class AvatarPickerClickListener implements View.OnClickListener {
	final UnionMessageEditActivity activity;

	AvatarPickerClickListener(UnionMessageEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// UploadPhotoPopup.current must be non-null when either button fires, since it is
		// dismissed right after the action starts.
		case R.id.btn_take_photo:
			activity.captureImage();
			UploadPhotoPopup.current.dismiss();
			break;
		case R.id.btn_pick_photo:
			activity.pickImage();
			UploadPhotoPopup.current.dismiss();
			break;
		}
	}
}
