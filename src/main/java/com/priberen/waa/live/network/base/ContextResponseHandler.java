/*
 * Request handler base bound to a Context that sends server errors down one of two paths by error
 * code. An invalid-token code opens a confirm dialog if the account is linked; the dialog's
 * ReLoginClickListener logs the user out and starts a new login, with LoginCallback handling the
 * outcome. Any other code goes to onServerError, which does nothing here and which subclasses
 * override.
 */
package com.priberen.waa.live.network.base;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.UiUtils;

public abstract class ContextResponseHandler extends ResponseHandler {
    protected final Context context;
    /**
     * Package-private so ReLoginClickListener can pass it to LoginNavigator as the login callback.
     */
    ResultCallback callback = new LoginCallback(this);

    public ContextResponseHandler(Context context) {
        this.context = context;
    }

    public ContextResponseHandler(Context context, boolean showLoading) {
        super(showLoading);
        this.context = context;
    }

    @Override
    public void onError(String msg, String code) {
        // The code is compared exactly, so any other code, including an empty one, goes to
        // onServerError.
        if (code.equals("RESCODE_JUTOKEN_INVALID_ERR")) {
            onTokenInvalid();
        } else {
            onServerError(msg, code);
        }
    }

    public void onServerError(String msg, String code) {
    }

    public void onTokenInvalid() {
        // When the account is not linked the token error is dropped with no dialog and no
        // re-login.
        if (AccountState.getInstance().isLinked()) {
            UiUtils.showAlertDialog(context, context.getString(R.string.alert_dialog_title_info), context.getString(R.string.alert_dialog_invalid_token), context.getString(R.string.alert_dialog_button_confirm), null, new ReLoginClickListener(this));
        }
    }
}
