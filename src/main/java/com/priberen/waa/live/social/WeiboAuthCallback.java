/*
 * Receives the result of the Weibo authorisation started by shareToWeibo and stores the new access
 * token so later shares send it; errors and cancellation are ignored.
 */
package com.priberen.waa.live.social;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.priberen.waa.live.util.UiUtils;

class WeiboAuthCallback implements WeiboAuthListener {
    final ShareHelper helper;
    final Context context;

    WeiboAuthCallback(ShareHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void onWeiboException(WeiboException e) {
    }

    @Override
    public void onComplete(Bundle bundle) {
        Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
        // Stored through AccessTokenKeeper, the same store shareToWeibo reads before each send.
        AccessTokenKeeper.writeAccessToken(context, newToken);
        UiUtils.showToast(context, "onAuthorizeComplete token = " + newToken.getToken(), 0);
    }

    @Override
    public void onCancel() {
    }
}
