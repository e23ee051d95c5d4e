/*
 * Builds a POST to platfeedback/submitFeedback carrying the feedback text and contact string as
 * given.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class FeedbackRequest extends BaseRequest {
    public FeedbackRequest(String feedback, String contact) {
        super("platfeedback/submitFeedback", HttpMethod.POST);
        params = new RequestParams(
                "feedback", feedback,
                "contact", contact);
    }
}
