// Stand-in for the Weibo SDK's access token (com.sina.weibo.sdk.auth.Oauth2AccessToken).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String token = "";

    /** Reads the "access_token" value of the bundle. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        if (bundle != null && bundle.getString("access_token") != null) {
            t.token = bundle.getString("access_token");
        }
        return t;
    }

    public String getToken() {
        return token;
    }
}
