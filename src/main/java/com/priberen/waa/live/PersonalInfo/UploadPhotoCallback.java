/*
 * Handles the photo upload reply: it logs the raw result, and a status field equal to "ok" shows
 * one toast while any other status shows another.
 */
package com.priberen.waa.live.PersonalInfo;

import android.widget.Toast;

import com.priberen.waa.live.network.base.ResponseHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPhotoCallback extends ResponseHandler
{
    final InfoUploadPhoto photo;

    UploadPhotoCallback(InfoUploadPhoto infouploadphoto, boolean flag)
    {
        super(flag);
        photo = infouploadphoto;
    }

    @Override
    public void onSuccess(String s, Object obj)
        throws JSONException
    {
        try
        {
            // A reply that is not a JSONObject, or one missing the status field, throws here or
            // below; the catch logs it and shows no toast.
            JSONObject jsonobject = (JSONObject)obj;
            System.out.println("client sended!");
            System.out.println(obj);
            if (jsonobject.getString("status").equals("ok"))
            {
                // Every path ends without finishing, so InfoUploadPhoto stays open after the
                // reply.
                System.out.println("client success!");
                UiUtils.showToast(photo, "\u5DF2\u590D\u5236\u81F3\u7C98\u8D34\u677F", Toast.LENGTH_SHORT);
                return;
            }
            UiUtils.showToast(photo, "\u4E0A\u4F20\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u5C1D\u8BD5", Toast.LENGTH_SHORT);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            System.out.println("client fail!");
        }
    }
}
