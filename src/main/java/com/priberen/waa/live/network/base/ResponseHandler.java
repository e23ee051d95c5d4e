/*
 * Turns one JSON reply into a call to exactly one of onSuccess, onError or onInternalError, after
 * dismissing the waiting dialog. A reply with status ok gives its result to onSuccess; any other
 * status gives its message and code to onError. A null reply, a missing key, or a JSONException
 * thrown by onSuccess all end in onInternalError.
 */
package com.priberen.waa.live.network.base;

import android.util.Log;

import com.priberen.waa.live.api.ResultCallback;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseHandler implements ResultCallback {
    private final boolean showLoading;

    public ResponseHandler() {
        // The no-argument constructor defaults to dismissing the waiting dialog when the reply
        // arrives.
        showLoading = true;
    }

    public ResponseHandler(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void onInternalError() {
    }

    public abstract void onSuccess(String msg, Object result) throws JSONException;

    public void onError(String msg, String code) {
    }

    @Override
    public void onResult(JSONObject res) {
        // Runs before any branch, so the dialog is closed even when the reply is null or cannot be
        // read.
        dismissLoading();
        if (res != null) {
            try {
                if (res.getString("status").equals("ok")) {
                    Object result;
                    // result may be an object or an array; if it is neither, or is absent,
                    // onSuccess receives null.
                    result = res.optJSONObject("result");
                    if (result == null) {
                        result = res.optJSONArray("result");
                    }
                    onSuccess(res.getString("message"), result);
                } else {
                    Log.e("LiveApp", "[Command Failed] " + res.getString("message"));
                    // getString throws if message or code is missing, so a failed reply without a
                    // code goes to onInternalError rather than onError.
                    onError(res.getString("message"), res.getString("code"));
                }
                // Returns here so a handled reply never falls through to onInternalError.
                return;
            } catch (JSONException e) {
                Log.e("LiveApp", "[Command Json Error]" + e.toString());
            }
        }

        Log.e("LiveApp", "[Command Error] " + this.getClass().getSimpleName());
        onInternalError();
    }

    public void dismissLoading() {
        if (showLoading) {
            UiUtils.dismissWaitingDialog();
        }
    }
}
