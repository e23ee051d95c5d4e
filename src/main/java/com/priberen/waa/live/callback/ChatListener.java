package com.priberen.waa.live.callback;

import org.json.JSONObject;

/**
 * Chat connection lifecycle and incoming JSON messages.
 */
public interface ChatListener {

    void onOpen();

    void onMessage(JSONObject message);

    void onClose();

    void onError();
}
