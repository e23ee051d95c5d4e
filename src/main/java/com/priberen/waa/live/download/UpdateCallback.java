/*
 * Handles the server's reply to an update check: it reads whether an update exists and whether it
 * is mandatory, stores the download URL on the shared UpdateChecker, and shows a dialog whose
 * clicks go to UpdateDialogListener. The resulting UpdateState goes to the inherited callback
 * right after the dialog is shown, without waiting for the user's choice.
 */
package com.priberen.waa.live.download;

import android.content.Context;

import com.priberen.waa.live.network.base.CallbackToastHandler;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCallback extends CallbackToastHandler {
    final UpdateChecker checker;
    final ResultCallback listener;

    UpdateCallback(UpdateChecker checker, Context context, ResultCallback callback,
            boolean manualCheck, ResultCallback listener) {
        super(context, callback, manualCheck);
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response, Object object) throws JSONException {
        UpdateState result;
        JSONObject json = (JSONObject) object;
        // Any value other than "N" counts as an update, and a missing key makes getString throw
        // JSONException.
        String update = json.getString("upd");
        if (update.equals("N")) {
            // Automatic checks stay silent when no update exists; only a manual check confirms it
            // with a toast.
            if (checker.manualCheck) {
                UiUtils.showToast(checker.context, "已是最新版本", 0);
            }
            result = UpdateState.NoUpd;
        } else {
            boolean force = json.getString("force").equals("Y");
            String message, negativeButton;
            if (force) {
                message = "发现新版本，请更新。";
                // Passed as null for mandatory updates, so no decline label is given to the
                // dialog.
                negativeButton = null;
                result = UpdateState.ForceUpd;
            } else {
                message = "发现新版本，是否更新？";
                negativeButton = "暂不更新";
                result = UpdateState.HasUpd;
            }
            // Must be set before the dialog appears, because UpdateDialogListener reads
            // checker.apkUrl when confirm is clicked.
            checker.apkUrl = json.getString("url");
            UiUtils.showAlertDialog(checker.context, "版本升级", message, "确定",
                    negativeButton, new UpdateDialogListener(this, force));
        }
        if (callback != null) {
            callback.onResponse(true, result);
        }
    }
}
