/*
 * Builds a GET to Platguild/approve for the guild id held by UnionInfo, carrying the caller's
 * flag. puid is attached only when it is neither null nor empty.
 */
package com.priberen.waa.live.api;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.http.HttpMethod;

public class ApproveGuildRequest extends BaseRequest {
    public ApproveGuildRequest(String puid, String flag) {
        super("Platguild/approve", HttpMethod.GET);
        params = new RequestParams(
                "guild_id", UnionInfo.getInstance().getUnionId(),
                "flag", flag);

        if (!TextUtils.isEmpty(puid)) {
            params.add("puid", puid);
        }
    }
}
