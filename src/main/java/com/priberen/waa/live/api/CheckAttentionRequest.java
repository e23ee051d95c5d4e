/*
 * Builds a POST to Platanchor/checkAttention asking about anchorId, its only parameter.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class CheckAttentionRequest extends BaseRequest {
    public CheckAttentionRequest(String anchorId) {
        super("Platanchor/checkAttention", HttpMethod.POST);
        params = new RequestParams(
                "anchor_id", anchorId);
    }
}
