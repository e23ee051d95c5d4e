/*
 * Saves and restores a Weibo OAuth token through a private preferences file: writeAccessToken
 * keeps only the token string, and readAccessToken rebuilds an Oauth2AccessToken from it.
 */
package com.priberen.waa.live.social;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in the app's preferences.
 */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_auth";
    private static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // Only the token string is stored, so other fields of the token object are not there for
        // readAccessToken to restore.
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        // commit writes synchronously on the calling thread; its result is not checked.
        editor.commit();
    }

    /** null until a token has been written. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String token = pref.getString(KEY_ACCESS_TOKEN, null);
        if (token == null) {
            return null;
        }
        // The stored string goes back into a Bundle under the same key name for parseAccessToken.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ACCESS_TOKEN, token);
        return Oauth2AccessToken.parseAccessToken(bundle);
    }
}
