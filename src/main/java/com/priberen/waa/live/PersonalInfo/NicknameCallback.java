/*
 * Handles the server reply to a nickname change: it stores the edit box's current text in
 * AccountState, shows a toast and closes InfoNickname with the slide-out animation.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class NicknameCallback extends ToastResponseHandler
{
    final InfoNickname nickname;

    NicknameCallback(InfoNickname infonickname, Context context, boolean flag)
    {
        super(context, flag);
        nickname = infonickname;
    }

    @Override
    public void onSuccess(String s, Object obj)
        throws JSONException
    {
        try
        {
            // The text is read when the reply arrives, so edits made while the request was pending
            // are what gets stored.
            AccountState.getInstance().setNickname(nickname.nicknameEdit.getText().toString());
            UiUtils.showToast(nickname, "\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT);
            nickname.finish();
            nickname.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Reached only when a step in the try block throws, because the success path returns
        // first.
        UiUtils.showToast(nickname, "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u4ECE\u65B0\u5C1D\u8BD5", Toast.LENGTH_SHORT);
    }
}
