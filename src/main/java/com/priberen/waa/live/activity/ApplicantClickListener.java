/*
 * Routes the agree and refuse clicks in an applicant row to ApplicantAdapter.approve, taking the
 * row index from the ApplicantViewHolder tag on the view that UiUtils.findParentById returns for
 * the clicked view.
 */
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
        View row = UiUtils.findParentById(view, R.id.union_applicant_list);
        int position = ((ApplicantViewHolder) row.getTag()).position;
        String answer = null;
        // Agree sends "Y" and refuse sends "N"; any other view id reaches approve with a null
        // answer.
        switch (view.getId()) {
            case R.id.applicant_agree:
                answer = "Y";
                break;

            case R.id.applicant_refuse:
                answer = "N";
                break;
        }
        owner.approve(position, answer);
    }
}
