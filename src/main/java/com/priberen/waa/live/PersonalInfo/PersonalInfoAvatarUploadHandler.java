/*
 * Handles the avatar upload response. It stores the returned avatar URL in AccountState, shows the
 * new image in the profile avatar view when the stored URL is not empty, and shows a toast.
 */
package com.priberen.waa.live.PersonalInfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.network.base.ToastResponseHandler;
import com.priberen.waa.live.util.UiUtils;

class PersonalInfoAvatarUploadHandler extends ToastResponseHandler {

    final PersonalInfo info;

    PersonalInfoAvatarUploadHandler(PersonalInfo info, Context context) {
        super(context);
        this.info = info;
    }

    @Override
    public void onSuccess(String status, Object response) throws JSONException {

        try {
            JSONObject jObject = (JSONObject) response;
            AccountState state = AccountState.getInstance();
            // The returned avatar URL is stored through setAvatarUrl and read back with getAvatarUrl.
            state.setAvatarUrl(jObject.getString("avatar_url"));
            String avatarUrl = state.getAvatarUrl();

            if (!TextUtils.isEmpty(avatarUrl))
                UiUtils.displayAvatar(avatarUrl, this.info.avatarImage, true);
            UiUtils.showToast(this.info, "上传成功", Toast.LENGTH_SHORT);

        } catch (Exception e) {
            // Any exception in the block lands here, such as a missing avatar_url or a response
            // that is not a JSONObject, and a retry toast is shown instead of the success one.
            e.printStackTrace();
            System.out.println("client fail!"); // 其它错误
            UiUtils.showToast(this.info, "上传失败，请重新尝试", Toast.LENGTH_SHORT);

        }

    }
}
