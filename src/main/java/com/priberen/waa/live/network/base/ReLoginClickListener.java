package com.priberen.waa.live.network.base;

import android.app.Activity;
import android.content.DialogInterface;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.util.LoginNavigator;
import com.priberen.waa.live.util.UiUtils;

/**
 * Confirm button of the invalid-token alert: logs out the current juid, then starts login again.
 */
class ReLoginClickListener implements DialogInterface.OnClickListener {
    final ContextResponseHandler owner;

    ReLoginClickListener(ContextResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Casts the context to Activity, so the handler must be built with an Activity context.
        UiUtils.showWaitingDialog((Activity) owner.context, owner.context.getString(R.string.waiting_dialog_communicating));
        String juid = AccountState.getInstance().getJuid();
        UserSession.getInstance().logout(juid);
        // Quick login when logout left no current user id, auto login otherwise.
        if (UserSession.getInstance().getCurrentUserId() == null) {
            LoginNavigator.quickLogin(owner.context, owner.callback);
        } else {
            LoginNavigator.autoLogin((Activity) owner.context, owner.callback, true);
        }
    }
}
