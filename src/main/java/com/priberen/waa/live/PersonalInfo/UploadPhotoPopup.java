/*
 * Full-window popup offering take-photo, pick-photo and cancel buttons over a dimmed background.
 * The caller's listener handles take and pick, PopupCancelListener dismisses on cancel, and
 * PopupTouchListener on the content view dismisses when a touch ends above the buttons.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class UploadPhotoPopup extends PopupWindow
{

    private LinearLayout btnCancel;
    private LinearLayout btnPickPhoto;
    private LinearLayout btnTakePhoto;
    /**
     * Package-visible so PopupTouchListener can find the take-photo button in it.
     */
    View contentView;
    /**
     * Static; each new popup overwrites it, so it refers to the most recently built one.
     */
    public static UploadPhotoPopup current;

    public UploadPhotoPopup(Activity activity, android.view.View.OnClickListener onclicklistener)
    {
        super(activity);
        contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(com.priberen.waa.live.R.layout.activity_info_upload_photo, null);
        current = this;
        btnTakePhoto = (LinearLayout)contentView.findViewById(com.priberen.waa.live.R.id.btn_take_photo);
        btnPickPhoto = (LinearLayout)contentView.findViewById(com.priberen.waa.live.R.id.btn_pick_photo);
        btnCancel = (LinearLayout)contentView.findViewById(com.priberen.waa.live.R.id.btn_cancel);
        btnCancel.setOnClickListener(new PopupCancelListener(this));
        // The same caller listener gets both take and pick clicks and must tell them apart by view
        // id.
        btnPickPhoto.setOnClickListener(onclicklistener);
        btnTakePhoto.setOnClickListener(onclicklistener);
        setContentView(contentView);
        // The popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setAnimationStyle(com.priberen.waa.live.R.style.PopupAnimation);
        // Semi-transparent black, with alpha 0xb0, so the activity behind stays dimly visible.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new PopupTouchListener(this));
    }
}
