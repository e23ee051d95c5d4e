package com.priberen.waa.live.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder kept as a view tag. userId is the value ApplicantClickListener passes to approve.
 */
final class ApplicantViewHolder {

    ImageView avatarImage;
    ImageView levelImage;
    TextView nameText;
    Button agreeButton;
    Button refuseButton;
    int userId;
    final ApplicantAdapter owner;

    ApplicantViewHolder(ApplicantAdapter applicantadapter) {
        super();
        owner = applicantadapter;
    }
}
