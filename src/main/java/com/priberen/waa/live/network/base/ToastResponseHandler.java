/*
 * Context-bound handler that shows a short toast on every failure: fixed text for internal errors
 * and the server message for any error code. It has no invalid-token branch, so that code is only
 * shown as a toast.
 */
package com.priberen.waa.live.network.base;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.util.UiUtils;

public abstract class ToastResponseHandler extends ResponseHandler {
    private final Context context;

    public ToastResponseHandler(Context context) {
        // This constructor keeps the default, so the waiting dialog is dismissed when the reply
        // arrives.
        this.context = context;
    }

    public ToastResponseHandler(Context context, boolean showLoading) {
        super(showLoading);
        this.context = context;
    }

    @Override
    public void onInternalError() {
        UiUtils.showToast(context, "内部错误", Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String msg, String code) {
        //处理服务器返回的错误信息
        UiUtils.showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
