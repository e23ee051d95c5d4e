// Stand-in for the Weibo SDK's share entry point (com.sina.weibo.sdk.api.share.WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.List;

/** Its API talks to no Weibo: requests are recorded, and the answers a test set are handed on. */
public class WeiboShareSDK {
    /** Hand to authAnswer for onCancel. */
    public static final Object CANCEL = new Object();

    /** Set by a test, told to sendRequest's listener: a Bundle gives onComplete, a WeiboException onWeiboException, CANCEL onCancel; null (the default) tells nothing. */
    public static Object authAnswer;

    /** Set by a test: the response handleWeiboResponse gives; null (the default) gives none. */
    public static BaseResponse answer;

    /** Every share request sent, in order. */
    public static final List<SendMultiMessageToWeiboRequest> sent = new ArrayList<SendMultiMessageToWeiboRequest>();

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                    AuthInfo authInfo, String token, WeiboAuthListener listener) {
                sent.add(request);
                if (authAnswer instanceof Bundle) {
                    listener.onComplete((Bundle) authAnswer);
                } else if (authAnswer instanceof WeiboException) {
                    listener.onWeiboException((WeiboException) authAnswer);
                } else if (authAnswer == CANCEL) {
                    listener.onCancel();
                }
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
                if (answer == null) return false;
                response.onResponse(answer);
                return true;
            }
        };
    }
}
