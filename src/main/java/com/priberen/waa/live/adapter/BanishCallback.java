/*
 * Handles the server reply to a request expelling one member of UnionMemberAdapter. Success
 * removes that member's map, redraws the list and lowers the shown member count by one. The
 * expel-failure message shows one of five toasts chosen from the code, and other errors fall
 * through to ToastContextHandler.
 */
package com.priberen.waa.live.adapter;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class BanishCallback extends ToastContextHandler {
    final UnionMemberAdapter adapter;
    /**
     * Index captured when the request was sent; onSuccess removes whatever map sits at this index
     * when the reply arrives, so the list must not change in between.
     */
    final int position;

    BanishCallback(UnionMemberAdapter adapter, Context context, boolean expect200Events, int position) {
        super(context, expect200Events);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(String code, Object data) throws JSONException {
        // Removing shifts every later row up one index, which is why the redraw follows at once.
        adapter.members.remove(position);
        adapter.notifyDataSetChanged();
        adapter.decrementCount();
    }

    @Override
    public void onServerError(String code, String message) {
        if (message.equals("RESCODE_GMGR_BANISH_FAILED")) {
            // Uses the same two-character selection as the appointment reply: for a code of length
            // n it takes the characters at n-3 and n-2, and a pair that matches no case shows no
            // toast.
            switch (code.substring(code.length() - 3, code.length() - 1)) {
                case "-1": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_expel_1), Toast.LENGTH_SHORT);
                }
                break;
                case "-2": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_expel_2), Toast.LENGTH_SHORT);
                }
                break;
                case "-3": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_expel_3), Toast.LENGTH_SHORT);
                }
                break;
                case "-4": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_expel_4), Toast.LENGTH_SHORT);
                }
                break;
                case "-5": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_expel_5), Toast.LENGTH_SHORT);
                }
            }
        } else {
            super.onServerError(code, message);
        }
    }
}
