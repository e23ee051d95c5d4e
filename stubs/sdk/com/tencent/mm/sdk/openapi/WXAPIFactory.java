// Stand-in for the WeChat SDK's API factory (com.tencent.mm.sdk.openapi.WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

/** Its API talks to no WeChat: requests are recorded, and handleIntent hands on the answer a test set. */
public class WXAPIFactory {
    /** What getWXAppSupportAPI answers; 0 (the default) means WeChat is not installed. A test may set it. */
    public static int supportApi;

    /** Set by a test: the response handleIntent gives the handler; null (the default) gives none. */
    public static BaseResp answer;

    /** Every request sent, in order. */
    public static final List<BaseReq> sent = new ArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return supportApi;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (answer == null) return false;
                handler.onResp(answer);
                return true;
            }
        };
    }
}
