package com.priberen.waa.live.socket;

/**
 * Receives parsed chat messages and connection loss from MessageClient.
 */
public interface MessageListener {
    void onChatMessage(ChatMessage message);
    void onDisconnected();
}
