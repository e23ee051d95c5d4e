/*
 * Base for request handlers that must report every failure to a ResultCallback. Each failure path
 * (internal error, server error, invalid token) first runs the toast or dialog behaviour it
 * inherits, then calls the callback with false and null. The waiting dialog is never dismissed on
 * the response because loading is disabled.
 */
package com.priberen.waa.live.network.base;

import android.content.Context;

import com.priberen.waa.live.callback.ResultCallback;

public abstract class CallbackResponseHandler extends ToastContextHandler {
    protected final ResultCallback callback;

    public CallbackResponseHandler(Context context, ResultCallback callback) {
        // false turns off waiting-dialog dismissal in ResponseHandler.dismissLoading.
        super(context, false);
        this.callback = callback;
    }

    @Override
    public void onInternalError() {
        super.onInternalError();
        if (callback != null) {
            // A failure reaches the callback only when it is not null; subclasses report success
            // themselves in onSuccess.
            callback.onResponse(false, null);
        }
    }

    @Override
    public void onServerError(String msg, String code) {
        super.onServerError(msg, code);
        if (callback != null) {
            callback.onResponse(false, null);
        }
    }

    @Override
    public void onTokenInvalid() {
        super.onTokenInvalid();
        if (callback != null) {
            callback.onResponse(false, null);
        }
    }
}
