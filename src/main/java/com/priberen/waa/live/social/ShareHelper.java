/*
 * Single shared instance that shares a link with text and an image to Weibo, WeChat chat or
 * timeline, or QQ through their SDKs. init must run first to create the three SDK handles; until
 * then each share method logs an error and returns, and each handle method does nothing. shareType
 * records the last Weibo or WeChat share started, and the Weibo entry activity reads and updates
 * it when the result returns, so it is state shared across calls and activities. Result intents
 * come back through handleWeiboResponse and handleWeChatIntent.
 */
package com.priberen.waa.live.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.priberen.waa.live.R;
import com.priberen.waa.live.util.UiUtils;

public class ShareHelper {
    static final String TAG = ShareHelper.class.getSimpleName();

    private static ShareHelper instance;

    private IWXAPI wxApi;
    private boolean wxAppSupported;
    private boolean wxTimelineSupported;
    private IWeiboShareAPI weiboApi;
    private Tencent qqApi;

    /**
     * Codes set in this class: 9 while a Weibo share is pending, 5 for a WeChat timeline share, 1
     * for a WeChat chat share; WBEntryActivity turns 9 into 10, 11 or 12. shareToQQ leaves it
     * unchanged.
     */
    private int shareType;

    private ShareHelper() {

    }

    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void shareToWeibo(Activity act, String description, String url, Bitmap thumbBitmap) {
        if (weiboApi == null) {
            Log.e(TAG, "NOT initialized");
            return;
        }

        // Set before sending, so WBEntryActivity acts on the response only while this value is
        // still 9.
        shareType = 9;
        WeiboMultiMessage msg = new WeiboMultiMessage();
        TextObject t = new TextObject();
        // Description and URL are joined with no separator.
        t.text = description + url;
        ImageObject image = new ImageObject();
        image.setImageObject(thumbBitmap);
        msg.textObject = t;
        msg.imageObject = image;

        // 用transaction唯一标识一个请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = msg;

        Context appContext = act.getApplicationContext();
        // 用于获取AccessToken
        AuthInfo authInfo = new AuthInfo(act, "YOUR_WEIBO_APP_KEY",
                "http://www.sina.com", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(appContext);
        // An empty token is sent when none is stored; WeiboAuthCallback saves the token the SDK
        // obtains so later shares can read it here.
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }
        weiboApi.sendRequest(act, request, authInfo, token, new WeiboAuthCallback(this, appContext));
    }

    public void shareToWeChat(Activity activity, String title, String description, String url,
            Bitmap bitmap, boolean isTimeline) {
        if (wxApi == null) {
            Log.e(TAG, "NOT initialized");
            return;
        }

        // 检查微信版是否已安装或版本过低
        if (!wxAppSupported) {
            UiUtils.showToast(activity, activity.getString(R.string.wechat_unsupported), 0);
            return;
        }

        // 检查微信版本是否支持发送至朋友圈功能
        if (isTimeline && !wxTimelineSupported) {
            UiUtils.showToast(activity, activity.getString(R.string.wechat_unsupported), 0);
            return;
        }

        // Compression recycles the bitmap, so callers must not use it afterwards. It runs only
        // after the support checks, so an unsupported return leaves the bitmap intact.
        byte[] thumbData = ImageCompressor.compress(bitmap, true);
        // Same 32 KB limit as ImageCompressor, which can return more when quality 10 is still too
        // large.
        if (thumbData.length / 1024 > 32) {
            UiUtils.showToast(activity, "您分享的图片过大", 0);
            return;
        }

        // shareType changes only once every check has passed, so a rejected attempt keeps the
        // previous value.
        if (isTimeline) {
            shareType = 5;
        } else {
            shareType = 1;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage wmm = new WXMediaMessage(webpage);
        wmm.title = title;
        wmm.description = description;
        wmm.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wmm;
        // isTimeline picks the scene here as well as the shareType code above.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
    }

    public void shareToQQ(final Activity act, String title, String description,
            String url, String imgUrl, IUiListener listener) {
        if (qqApi == null) {
            Log.e(TAG, "NOT initialized");
            return;
        }

        // req_type and cflag are passed to the QQ SDK as fixed integers. Results go to the
        // caller's listener rather than through shareType.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("imageUrl", imgUrl);
        params.putString("summary", description);
        params.putString("appName", act.getString(R.string.app_name) +
                "YOUR_QQ_APP_ID");
        params.putInt("cflag", 2);
        qqApi.shareToQQ(act, params, listener);
    }

    /**
     * Call before any share; each call replaces the existing SDK handles and recomputes the WeChat
     * support flags from the installed app's API level.
     */
    public void init(Context context) {
        weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();

        // 微信SDK
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        // True for any positive API level; shareToWeChat refuses to share otherwise.
        wxAppSupported = wxSdkVersion > 0;
        // lowest WeChat API level that supports sharing to the timeline
        wxTimelineSupported = wxSdkVersion >= 553779201;

        // QQ SDK
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    /**
     * Silently ignores the intent if init has not run.
     */
    public void handleWeiboResponse(Intent intent, IWeiboHandler.Response listener) {
        if (weiboApi != null) {
            weiboApi.handleWeiboResponse(intent, listener);
        }
    }

    public void handleWeChatIntent(Intent intent, IWXAPIEventHandler listener) {
        if (wxApi != null) {
            wxApi.handleIntent(intent, listener);
        }
    }

    public int getShareType() {
        return shareType;
    }
}
