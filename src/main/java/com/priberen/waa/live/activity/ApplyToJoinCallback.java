/*
 * Handles the server's answer to a request to join a union on MineUnionActivity. Every outcome
 * clears hasUnion on the shared UnionInfo. On success, status "A" is recorded in both UnionInfo
 * and the activity, the apply button becomes the cancel-application button and a confirm dialog is
 * shown. On a guild-apply failure, a code cut from the message is mapped to a toast.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

/**
 * 申请入住回调接口。在进行申请入住的回调中进行取消申请的逻辑
 *
 */
class ApplyToJoinCallback extends ToastContextHandler
{
    /**
     * The activity whose button, status and canApply flag are updated when the answer arrives.
     */
    final MineUnionActivity activity;
    final UnionInfo manager;
    /**
     * Given at construction and written on success as the member count.
     */
    final int position;

    ApplyToJoinCallback(final MineUnionActivity activity, Context context, UnionInfo manager, int position)
    {
        super(context);
        this.activity = activity;
        this.manager = manager;
        this.position = position;
    }

    @Override
    public void onInternalError()
    {
        super.onInternalError();
        manager.setHasUnion(false);
    }

    @Override
    public void onSuccess(String info, Object object)
            throws JSONException
    {
        manager.setStatus("A");
        manager.setMemberCount(position);
        manager.setHasUnion(false);
        activity.status = "A";
        activity.applyButton.setEnabled(true);
        activity.applyButton.setText("取消申请");
        activity.canApply = false;
        activity.showConfirmDialog(activity.getResources().getString(R.string.union_message_wappr));
    }

    @Override
    public void onServerError(String message, String code)
    {

        manager.setHasUnion(false);

        if (code.equals("RESCODE_GUILD_APPLY_FAILED")){
            // The code is the two characters before the last one, so a message ending in "(-3)"
            // yields "-3". The message needs at least three characters for this cut.
            String str_code = message.substring(message.length()-3, message.length()-1);
            switch(str_code){
                case "-1":  UiUtils.showToast(activity,
                        activity.getResources().getString(R.string.union_message_error_1),Toast.LENGTH_SHORT);
                    break;
                case "-2":  UiUtils.showToast(activity,
                        activity.getResources().getString(R.string.union_message_error_2),Toast.LENGTH_SHORT);
                    break;
                case "-3":  UiUtils.showToast(activity,
                        activity.getResources().getString(R.string.union_message_error_3),Toast.LENGTH_SHORT);
                    break;
                case "-4":  UiUtils.showToast(activity,
                        activity.getResources().getString(R.string.union_message_error_4),Toast.LENGTH_SHORT);
                    break;
                case "-5":  UiUtils.showToast(activity,
                        activity.getResources().getString(R.string.union_message_error_5),Toast.LENGTH_SHORT);
                    break;
                case "-6":  UiUtils.showToast(activity,
                        activity.getResources().getString(R.string.union_message_error_6),Toast.LENGTH_SHORT);
                    break;
                // Codes other than -1 to -6 show nothing here, and the base handler is not called
                // for them either.
                default:
                    break;

            }
        }
        else {
            super.onServerError(message, code);
        }
        // Runs after both branches, so the button is usable again after any server error.
        activity.applyButton.setEnabled(true);
    }
}
