package com.priberen.waa.live.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder kept as a view tag. position is the value ApplicantClickListener passes to approve.
 */
final class ApplicantViewHolder {

    ImageView iconView;
    ImageView genderView;
    TextView nameView;
    Button agreeButton;
    Button refuseButton;
    int position;
    final ApplicantAdapter owner;

    ApplicantViewHolder(ApplicantAdapter applicantadapter) {
        super();
        owner = applicantadapter;
    }
}
