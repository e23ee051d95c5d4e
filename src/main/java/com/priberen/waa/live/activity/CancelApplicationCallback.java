/*
 * Handles the answer to withdrawing a union application. On success, status "O" is written to
 * UnionInfo and the activity, canApply is set and the button is relabelled with the apply text. A
 * guild-apply failure shows a toast for code -1 or -2 only, and any other server error goes to the
 * base handler. Every outcome clears hasUnion.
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
 * 撤销入会申请的回调，成功后恢复为可申请状态
 *
 */
class CancelApplicationCallback extends ToastContextHandler
{
    final MineUnionActivity activity;
    final UnionInfo manager;
    final int position;

    CancelApplicationCallback(final MineUnionActivity activity, Context context, boolean showLoading, UnionInfo manager, int position)
    {
        // showLoading is passed to the base handler, whereas ApplyToJoinCallback passes only the
        // context.
        super(context, showLoading);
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
        manager.setStatus("O");
        manager.setMemberCount(position);
        manager.setHasUnion(false);
        activity.status  = "O";
        activity.applyButton.setEnabled(true);
        activity.applyButton.setText("申请入会");
        activity.canApply = true;
        return;
    }

    @Override
    public void onServerError(String message, String code)
    {
        manager.setHasUnion(false);

        if (code.equals("RESCODE_GUILD_APPLY_FAILED")){
            //截取错误码
            String str_code = message.substring(message.length() - 3, message.length() - 1);

            switch (str_code) {
                case "-1":
                    UiUtils.showToast(activity,
                            activity.getResources().getString(R.string.union_message_error_1),
                            Toast.LENGTH_SHORT);
                    break;
                case "-2":
                    UiUtils.showToast(activity,
                            activity.getResources().getString(R.string.union_message_error_into_2),
                            Toast.LENGTH_SHORT);
                    break;
                default:
                    break;
            }
        }
        else {
            super.onServerError(message, code);
        }
        // Re-enables the button whether the error was handled here or by the base class.
        activity.applyButton.setEnabled(true);
    }
}
