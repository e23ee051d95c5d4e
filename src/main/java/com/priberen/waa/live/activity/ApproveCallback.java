/*
 * Handles the reply to an approve request for one applicant. The entry is read from the adapter at
 * construction, so success removes that map rather than whatever sits at the position later. A
 * RESCODE_GMGR_APPROVE_FAILED error becomes one of the union_authorize_error toasts, and other
 * server errors go to the base handler.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class ApproveCallback extends ToastContextHandler {

    final Object applicant;
    final ApplicantAdapter adapter;
    final String action;

    ApproveCallback(ApplicantAdapter adapter,
                    Context ctx,
                    boolean cancelable,
                    int position,
                    String action) {
        super(ctx, cancelable);
        this.adapter = adapter;
        // Reading the entry now, while the position still matches the request, lets onSuccess
        // remove it by value after the list may have shifted.
        this.applicant = adapter.items.get(position);
        this.action = action;
    }

    /**
     * Removes the handled applicant (the entry at the position when the request was sent), then
     * refreshes the member list and count. If the list was reloaded before this reply, the entry is
     * no longer in it and nothing is removed.
     */
    @Override
    public void onSuccess(String msg, Object obj1) throws JSONException {
        adapter.items.remove(applicant);
        adapter.updateEmptyState();
        adapter.notifyDataSetChanged();
        // Approving changes membership, so the member list is reloaded as well.
        adapter.activity.memberAdapter.refresh();

        // action is the same string that was sent in the request.
        adapter.activity.updateMemberCount(action);
    }

    @Override
    public void onServerError(String errorMsg, String msgId) {

        if (msgId.equals("RESCODE_GMGR_APPROVE_FAILED")) {
            // 错误码位于消息末尾
            String errorCode = errorMsg.substring(errorMsg.length() - 3, errorMsg.length() - 1);

            // Codes other than -1 to -5 match no case and show nothing, and the base handler is
            // not called for this msgId.
            switch (errorCode) {
                case "-5":
                    UiUtils.showToast(adapter.context, adapter.activity.getResources().getString(R.string.union_authorize_error_5), Toast.LENGTH_SHORT);
                    break;
                case "-1":
                    UiUtils.showToast(adapter.context, adapter.activity.getResources().getString(R.string.union_authorize_error_1), Toast.LENGTH_SHORT);
                    break;
                case "-2":
                    UiUtils.showToast(adapter.context, adapter.activity.getResources().getString(R.string.union_authorize_error_2), Toast.LENGTH_SHORT);
                    break;
                case "-3":
                    UiUtils.showToast(adapter.context, adapter.activity.getResources().getString(R.string.union_authorize_error_3), Toast.LENGTH_SHORT);
                    break;
                case "-4":
                    UiUtils.showToast(adapter.context, adapter.activity.getResources().getString(R.string.union_authorize_error_4), Toast.LENGTH_SHORT);
                    break;
            }

        } else {
            super.onServerError(errorMsg, msgId);
        }
    }
}
