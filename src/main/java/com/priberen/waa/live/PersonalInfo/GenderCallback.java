/*
 * Handles the server reply to a gender change: it copies the pending gender.sex value, "M" or "F"
 * as set by GenderClickListener, into AccountState, shows a toast and closes the screen with the
 * slide-out animation.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class GenderCallback extends ToastResponseHandler
{
    final InfoGender gender;

    GenderCallback(InfoGender infogender, Context context, boolean flag)
    {
        super(context, flag);
        gender = infogender;
    }

    @Override
    public void onSuccess(String s, Object obj)
        throws JSONException
    {
        try
        {
            System.out.println("client success!");
            AccountState.getInstance().setSex(gender.sex);
            UiUtils.showToast(gender, "\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT);
            gender.finish();
            gender.overridePendingTransition(R.anim.hold_position, R.anim.back_to_right);
            return;
        }
        catch (Exception exception)
        {
            // Any exception from the steps above shows a retry toast instead of closing the
            // screen.
            exception.printStackTrace();
            UiUtils.showToast(gender, "\u4FDD\u5B58\u5931\u8D25\uFF0C\u8BF7\u4ECE\u65B0\u5C1D\u8BD5", Toast.LENGTH_SHORT);
        }
        // Runs only after the catch block, since the success path returns inside try.
        System.out.println("client fail!");
    }
}
