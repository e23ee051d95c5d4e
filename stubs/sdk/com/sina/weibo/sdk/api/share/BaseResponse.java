// Stand-in for the Weibo SDK's share response (com.sina.weibo.sdk.api.share.BaseResponse).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** 0 success, 1 cancelled, other values failed. */
    public int errCode;
    public String errMsg;
}
