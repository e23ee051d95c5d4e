/*
 * Sends user feedback: initViews binds back and submit to one FeedbackClickListener and keeps both
 * text fields. submitFeedback reads both fields when it runs and sends them in a FeedbackRequest
 * through RequestManager, with FeedbackCallback handling the answer.
 */
package com.priberen.waa.live.PersonalInfo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;

import com.priberen.waa.live.R;
import com.priberen.waa.live.api.FeedbackRequest;
import com.priberen.waa.live.api.RequestManager;

/**
 * Feedback form: the text and a contact are sent as typed.
 */
public class InfoFeedback extends Activity {

    private EditText feedbackEdit;
    private EditText contactEdit;

    /**
     * Must run after setContentView, since every view is looked up in that layout.
     */
    private void initViews() {
        FeedbackClickListener clickListener = new FeedbackClickListener(this);
        findViewById(R.id.info_feedback_back).setOnClickListener(clickListener);
        findViewById(R.id.personal_feedback_submit).setOnClickListener(clickListener);
        feedbackEdit = (EditText) findViewById(R.id.info_feedback_content);
        contactEdit = (EditText) findViewById(R.id.info_feedback_contact);
    }

    final void submitFeedback() {
        RequestManager.getInstance().execute(
                new FeedbackRequest(feedbackEdit.getText().toString(), contactEdit.getText().toString()),
                new FeedbackCallback(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_info_feedback);
        initViews();
    }
}
