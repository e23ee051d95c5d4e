/*
 * Response handler for system-message requests that ignores a successful reply; it passes the
 * context and flag to ToastContextHandler and keeps the PersonalSystemMessage reference.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;

import com.priberen.waa.live.network.base.ToastContextHandler;

import org.json.JSONException;

class SystemMessageCallback extends ToastContextHandler
{
    final PersonalSystemMessage systemMessage;

    SystemMessageCallback(PersonalSystemMessage personalsystemmessage, Context context, boolean flag)
    {
        super(context, flag);
        systemMessage = personalsystemmessage;
    }

    // The response is not used.
    @Override
    public void onSuccess(String s, Object obj)
        throws JSONException
    {
    }
}
