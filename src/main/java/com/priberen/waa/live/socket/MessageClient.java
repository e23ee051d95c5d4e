/*
 * Singleton chat client on top of SocketClientBase. connect records the current user's juid, then
 * opens the socket. Each incoming text is parsed as JSON, and comment or encourage events from
 * other users become ChatMessage objects for the listener. Events sent by the user, events with
 * other message ids, and malformed JSON are all dropped without notice.
 */
package com.priberen.waa.live.socket;

import com.priberen.waa.live.account.AccountState;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageClient extends SocketClientBase {
    private static MessageClient instance;
    private String selfUid;
    MessageListener listener;

    public static MessageClient getInstance() {
        if (instance == null) {
            instance = new MessageClient();
        }

        return instance;
    }

    public static final String COMM_COMMENT = "WS0001";
    public static final String COMM_ENCOURAGE = "WS1002";
    public static final String RL_PRINCIPLE = "S01";

    /**
     * Nine values, each within 24 bits; final fixes only the array reference, so callers can still
     * change its entries.
     */
    public final int[] colors = { 0xFF7700, 0x65BBDF, 0xFF7578, 0xFF002A, 0x5B5B5B, 0xFFFFFF, 0xFF0000, 0xFF2AE3, 0xFFEA00 };

    private MessageClient(){
        // 1000 becomes the socket connect timeout set on the connection's options.
        super(1000);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void connect(String url){
        // Read at connect time, so messages are filtered against the juid current at that moment.
        selfUid = AccountState.getInstance().getJuid();
        this.connection.connect(url);
    }

    @Override
    public void onClosed(boolean recoverable){
        // Only a close that is not recoverable reaches the listener; successful connects are
        // not reported.
        if(!recoverable && listener != null){
            listener.onDisconnected();
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // A missing from_uid, msg_body, msg_id or required chat field throws JSONException;
            // the empty catch swallows it, so the event is dropped.
            JSONObject event = new JSONObject(message);

            // 忽略自己发送的消息
            if(event.getString("from_uid").equals(selfUid)){
                return;
            }

            JSONObject messageBody = event.getJSONObject("msg_body");

            // Events with any other msg_id are parsed up to here and then ignored.
            if(event.getString("msg_id").equals(COMM_COMMENT) || event.getString("msg_id").equals(COMM_ENCOURAGE)){
                String sex = null;
                // sex is optional and stays null when absent; nickname, comment, styletype and
                // from_ch must be present.
                if(messageBody.has("sex")) sex = messageBody.getString("sex");
                ChatMessageBody body = new ChatMessageBody(sex, messageBody.getString("nickname"), messageBody.getString("comment"), event.getString("styletype"));
                ChatMessage chatMessage = new ChatMessage(event.getString("msg_id"), event.getString("from_ch"), event.getString("from_uid"), body);
                if(listener != null){
                    listener.onChatMessage(chatMessage);
                }
            }
        }
        catch (JSONException ex){

        }
    }
}
