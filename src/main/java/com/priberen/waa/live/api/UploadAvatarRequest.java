/*
 * Builds a multipart POST uploading photoFile as plat_user_avatar for platUid.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadAvatarRequest extends BaseRequest
{

    public UploadAvatarRequest(String platUid, File photoFile)
    {
        super("platauth/configUserAvatar", HttpMethod.POST);
        params = new RequestParams("plat_uid", platUid);
        // If photoFile cannot be found, the exception is only printed and the request keeps
        // plat_uid without the avatar part.
        try
        {
            params.put("plat_user_avatar", photoFile);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
