/*
 * Builds a GET for the chat history of room roomId, sent as room_id.
 */
package com.priberen.waa.live.api;

import com.loopj.android.http.RequestParams;
import com.priberen.waa.live.http.HttpMethod;

public class ChatHistoryRequest extends BaseRequest
{

    public ChatHistoryRequest(String roomId)
    {
        super("Plattvrec/getChatHistory", HttpMethod.GET);
        params = new RequestParams("room_id", roomId);
    }

}
