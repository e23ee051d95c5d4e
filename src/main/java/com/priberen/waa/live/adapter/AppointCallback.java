/*
 * Handles the server reply to a member-appointment request for one row of UnionMemberAdapter. On
 * success it writes the new post into that row's map and redraws the list. On the
 * appointment-failure message it shows one of five toasts chosen from the code. Any other server
 * error goes to ToastContextHandler's own handling.
 */
package com.priberen.waa.live.adapter;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class AppointCallback extends ToastContextHandler {
    final UnionMemberAdapter adapter;
    /**
     * Index into adapter.members captured when the request was sent; onSuccess writes to whatever
     * map is at this index when the reply arrives.
     */
    final int position;
    final int newPost;

    AppointCallback(UnionMemberAdapter adapter, Context context, boolean expect200Events, int
        position, int newPost) {
        super(context, expect200Events);
        this.adapter = adapter;
        this.position = position;
        this.newPost = newPost;
    }

    @Override
    public void onSuccess(String code, Object data) throws JSONException {
        // Stored as a string because the adapter later reads MEMBER_POST with toString and parses
        // it; newPost 5 becomes "5".
        adapter.members.get(position).put("MEMBER_POST", "" + newPost);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onServerError(String code, String message) {
        if (message.equals("RESCODE_GMGR_APPOINT_FAILED")) {
            // Takes the two characters just before the last one: for a code "ABC-2Z" of length 6
            // this is substring(3, 5), which is "-2". A pair outside "-1" to "-5" matches no case,
            // so no toast is shown.
            switch (code.substring(code.length() - 3, code.length() - 1)) {
                case "-1": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_appoint_1), Toast.LENGTH_SHORT);
                }
                break;
                case "-2": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_appoint_2), Toast.LENGTH_SHORT);
                }
                break;
                case "-3": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_appoint_3), Toast.LENGTH_SHORT);
                }
                break;
                case "-4": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_appoint_4), Toast.LENGTH_SHORT);
                }
                break;
                case "-5": {
                    UiUtils.showToast(adapter.activity, adapter.activity.getResources().getString(R.string.union_member_manager_appoint_5), Toast.LENGTH_SHORT);
                }
            }
        } else {
            super.onServerError(code, message);
        }
    }
}
