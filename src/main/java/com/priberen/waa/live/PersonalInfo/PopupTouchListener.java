package com.priberen.waa.live.PersonalInfo;

import android.view.MotionEvent;
import android.view.View;

import com.priberen.waa.live.R;

/**
 * Closes the popup when a touch is released above the button area.
 */
class PopupTouchListener
    implements android.view.View.OnTouchListener
{
    final UploadPhotoPopup popup;

    PopupTouchListener(UploadPhotoPopup uploadphotopopup)
    {
        popup = uploadphotopopup;
    }

    // Dismisses the popup when a touch is released above the buttons.
    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        int takeButtonTop = popup.contentView.findViewById(R.id.btn_take_photo).getTop();
        int touchY = (int)motionevent.getY();
        // Touches that end on or below the take-photo button's top are consumed without closing.
        if (motionevent.getAction() == MotionEvent.ACTION_UP && touchY < takeButtonTop)
            popup.dismiss();
        return true;
    }
}
