/*
 * Builds a POST that sets whether the user follows anchorId; true becomes "Y" and false becomes
 * "N" in now_attention_flg.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class ChangeAttentionRequest extends BaseRequest {
    public ChangeAttentionRequest(String anchorId, boolean nowAttentionFlag) {
        super("Platanchor/changeUserAttention", HttpMethod.POST);
        params = new RequestParams(
                "anchor_id", anchorId,
                "now_attention_flg", nowAttentionFlag ? "Y" : "N");
    }
}
