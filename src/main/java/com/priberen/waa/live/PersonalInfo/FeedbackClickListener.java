/*
 * Routes clicks on the feedback screen: the back view finishes InfoFeedback without an exit
 * animation, the submit view calls submitFeedback, and any other id is ignored.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;

import com.priberen.waa.live.R;

class FeedbackClickListener
    implements android.view.View.OnClickListener
{
    final InfoFeedback feedback;

    FeedbackClickListener(InfoFeedback infofeedback)
    {
        feedback = infofeedback;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            return;

        case R.id.info_feedback_back:
            feedback.finish();
            return;

        case R.id.personal_feedback_submit: 
            feedback.submitFeedback();
            return;
        }
    }
}
