/*
 * Handles the feedback submission response: it logs the message and result, then reads the JSON
 * result field as a string. A value of "true" shows a toast and closes InfoFeedback; anything else
 * shows a toast and leaves the screen open so the user can submit again.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends ToastResponseHandler
{
    final InfoFeedback feedback;

    FeedbackCallback(InfoFeedback infofeedback, Context context, boolean flag)
    {
        super(context, flag);
        feedback = infofeedback;
    }

    @Override
    public void onSuccess(String s, Object obj)
        throws JSONException
    {
        Log.i("17waa", "message : " + s + " result : " + obj);
        if (((JSONObject)obj).getString("result").equals("true"))
        {
            UiUtils.showToast(feedback, "反馈提交成功，谢谢。", Toast.LENGTH_SHORT);
            feedback.finish();
            return;
        } else
        {
            UiUtils.showToast(feedback, "反馈提交失败，请再次尝试提交。", Toast.LENGTH_SHORT);
            return;
        }
    }
}
