/*
 * Request handler base that may show a toast on failure and then reports the failure to a
 * ResultCallback as false with null. It extends ResponseHandler directly, so an invalid-token code
 * is handled like any other server error, with no re-login dialog.
 */
package com.priberen.waa.live.network.base;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.UiUtils;

public abstract class CallbackToastHandler extends ResponseHandler {
    protected final ResultCallback callback;
    /**
     * Not final, so a subclass can turn toasts on or off after construction.
     */
    protected boolean showToast;
    private final Context context;

    public CallbackToastHandler(Context context, ResultCallback callback) {
        // Both constructors disable waiting-dialog dismissal.
        super(false);
        this.context = context;
        this.callback = callback;
        this.showToast = true;
    }

    public CallbackToastHandler(Context context, ResultCallback callback, boolean showToast) {
        super(false);
        this.context = context;
        this.callback = callback;
        this.showToast = showToast;
    }

    @Override
    public void onInternalError() {
        if (showToast) {
            // Shows the fixed internal-error text; for server errors, onError shows the message
            // from the server instead.
            UiUtils.showToast(context, "内部错误", Toast.LENGTH_SHORT);
        }
        if (callback != null) {
            callback.onResponse(false, null);
        }
    }

    @Override
    public void onError(String msg, String code) {
        if (showToast) {
            UiUtils.showToast(context, msg, Toast.LENGTH_SHORT);
        }
        if (callback != null) {
            callback.onResponse(false, null);
        }
    }
}
