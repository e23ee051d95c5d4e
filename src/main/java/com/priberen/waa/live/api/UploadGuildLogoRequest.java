/*
 * Builds a multipart POST to Platguild/changeLogo uploading photoFile as guild_logo for guildId.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadGuildLogoRequest extends BaseRequest
{
    public UploadGuildLogoRequest(String guildId, File photoFile)
    {
        super("Platguild/changeLogo", HttpMethod.POST);
        params = new RequestParams("guild_id", guildId);
        // If photoFile cannot be found, the exception is only printed and the request keeps
        // guild_id without the logo part.
        try
        {
            params.put("guild_logo", photoFile);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }
}
