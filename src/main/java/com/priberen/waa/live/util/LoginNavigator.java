package com.priberen.waa.live.util;

import android.app.Activity;
import android.content.Context;

import com.priberen.waa.live.api.AutoLoginRequest;
import com.priberen.waa.live.api.HandLoginRequest;
import com.priberen.waa.live.api.QuickLoginRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.callback.LoginListener;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.notification.PushClient;
import com.priberen.waa.live.session.UserSession;

/**
 * The three ways in: a new guest (quick login), the stored user again (auto login), or a mobile
 * number and hashed password (hand login).
 */
public class LoginNavigator {

    /**
     * Quick login: the server makes a new guest, kept in UserSession as the guest id.
     */
    public static void quickLogin(Context context, ResultCallback callback) {
        // Each way in sends the push id as it is at the time of the call. The context serves as
        // both the request's and the callback's context.
        RequestManager.getInstance().execute(new QuickLoginRequest(PushClient.getInstance().getPushId()),
                new QuickLoginCallback(context, callback, context));
    }

    /**
     * Auto login of UserSession's current user, guest or member.
     */
    public static void autoLogin(Activity activity, ResultCallback callback, boolean refreshFlag) {
        // The id is read when the call is made, so a user switched later is not picked up by this
        // request.
        String juid = UserSession.getInstance().getCurrentUserId();
        RequestManager.getInstance().execute(new AutoLoginRequest(juid, PushClient.getInstance().getPushId()),
                new LoginSuccessCallback(activity, callback, activity, refreshFlag));
    }

    /**
     * Hand login; the password must already be hashed.
     */
    public static void login(Activity activity, String mobile, String password, boolean refreshFlag, LoginListener listener) {
        // The listener is wrapped so it hears onReply, then onLoggedIn or onLoginFailed.
        RequestManager.getInstance().execute(new HandLoginRequest(mobile, password, PushClient.getInstance().getPushId()),
                new LoginSuccessCallback(activity, new LoginListenerCallback(listener), activity, refreshFlag));
    }
}
