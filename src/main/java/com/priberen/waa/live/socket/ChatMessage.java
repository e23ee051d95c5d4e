/*
 * Holds one chat event built by MessageClient: the message id, the channel taken from from_ch, the
 * sender uid and the parsed body. All fields are set only in the constructor and have getters but
 * no setters.
 */
package com.priberen.waa.live.socket;

public class ChatMessage {
    private String msgId;
    private String channel;
    private String fromUid;
    private ChatMessageBody body;

    public ChatMessage(String msgId, String channel, String fromUid, ChatMessageBody body){
        this.msgId = msgId;
        this.channel = channel;
        this.fromUid = fromUid;
        this.body = body;
    }

    public String getMsgId(){
        return this.msgId;
    }

    public String getChannel(){
        return this.channel;
    }

    public String getFromUid(){
        return this.fromUid;
    }

    public ChatMessageBody getBody(){
        return this.body;
    }
}
