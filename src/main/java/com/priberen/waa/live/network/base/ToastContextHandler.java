/*
 * Shows a short toast for internal errors and for server errors; invalid-token codes still get the
 * re-login dialog from ContextResponseHandler.
 */
package com.priberen.waa.live.network.base;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.util.UiUtils;

public abstract class ToastContextHandler extends ContextResponseHandler {
    public ToastContextHandler(Context context) {
        super(context);
    }

    public ToastContextHandler(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    @Override
    public void onInternalError() {
        // The fixed internal-error text is shown because no server message exists on this path.
        UiUtils.showToast(context, "内部错误", Toast.LENGTH_SHORT);
    }

    @Override
    public void onServerError(String msg, String code) {
        UiUtils.showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
