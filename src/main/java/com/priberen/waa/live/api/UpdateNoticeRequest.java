/*
 * Builds a POST to platapp2/updateNotice that sends the status string for notice noticeId.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class UpdateNoticeRequest extends BaseRequest {

    public UpdateNoticeRequest(String noticeId, String status) {
        super("platapp2/updateNotice", HttpMethod.POST);
        params = new RequestParams(
                "notice_id", noticeId,
                "status", status);
    }
}
