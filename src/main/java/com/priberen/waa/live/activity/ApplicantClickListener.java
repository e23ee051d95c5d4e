package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

class ApplicantClickListener implements android.view.View.OnClickListener {

    final ApplicantAdapter owner;

    ApplicantClickListener(ApplicantAdapter applicantadapter) {
        super();
        owner = applicantadapter;
    }

    @Override
    public void onClick(View view) {
        // The row is found by walking up to the list ID. Its tag must be an ApplicantViewHolder.
        View view1 = UiUtils.findParentById(view, R.id.union_applicant_list);
        int i = ((ApplicantViewHolder) view1.getTag()).position;
        // Stays null for any view other than agree or refuse, and approve then receives null.
        String s = null;
        switch (view.getId()) {
            case R.id.applicant_agree:
                s = "Y";
                break;

            case R.id.applicant_refuse:
                s = "N";
                break;
        }
        owner.approve(i, s);
    }
}
