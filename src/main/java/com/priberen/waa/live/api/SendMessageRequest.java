/*
 * Builds a POST to plattvrec/playerMessage that sends message text to room roomId.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class SendMessageRequest extends BaseRequest
{
    public SendMessageRequest(String roomId, String message)
    {
        super("plattvrec/playerMessage", HttpMethod.POST);
        params = new RequestParams("room_id", roomId, "message", message);
    }

}
