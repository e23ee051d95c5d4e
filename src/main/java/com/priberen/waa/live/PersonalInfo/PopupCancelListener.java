/*
 * Dismisses its UploadPhotoPopup on any click; UploadPhotoPopup attaches it to the cancel button
 * only.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

class PopupCancelListener
    implements android.view.View.OnClickListener
{
    final UploadPhotoPopup popup;

    PopupCancelListener(UploadPhotoPopup uploadphotopopup)
    {
        popup = uploadphotopopup;
    }

    @Override
    public void onClick(View view)
    {
        popup.dismiss();
    }
}
