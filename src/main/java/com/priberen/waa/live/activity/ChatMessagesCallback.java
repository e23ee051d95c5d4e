/*
 * Turns a fetched chat-room history array into ChatMessage objects appended to
 * VideoDetailScreenActivity's chatMessages list. Only comment and encourage messages are kept.
 * After the loop it marks chat as pending and asks the activity to flush the list.
 */
package com.priberen.waa.live.activity;

import android.content.Context;
import android.util.Log;

import com.priberen.waa.live.network.base.ContextResponseHandler;
import com.priberen.waa.live.socket.ChatMessage;
import com.priberen.waa.live.socket.ChatMessageBody;
import com.priberen.waa.live.socket.MessageClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatMessagesCallback extends ContextResponseHandler {

	@Override
	public void onSuccess(String method, Object response) throws JSONException {
		
		Log.i("GetData", "getChatRoomMessage = " + response);
		JSONArray rsp = (JSONArray) response;
		for (int i = 0; i < rsp.length(); i++) {
			JSONObject jo = (JSONObject) rsp.get(i);
			Log.i("GetData", "getChatRoomMessage.array.get(i) = " + rsp.get(i));
			// chat_comment holds JSON as a string, not an object, so it is parsed a second time;
			// malformed text throws and ends the loop, with earlier elements already added.
			JSONObject jsonObject = new JSONObject(jo.getString("chat_comment"));
			JSONObject msg_body = jsonObject.getJSONObject("msg_body");
			// Any other msg_id is skipped without error.
			if (jsonObject.getString("msg_id").equals(MessageClient.COMM_COMMENT) || jsonObject.getString("msg_id").equals(MessageClient.COMM_ENCOURAGE)) {
				// sex is optional and stays null when absent; nickname, comment, styletype,
				// from_ch and from_uid must be present or getString throws.
				String sex = null;
				if (msg_body.has("sex")) {
					sex = msg_body.getString("sex");
				}
				ChatMessageBody body = new ChatMessageBody(sex, msg_body.getString("nickname"), msg_body.getString("comment"), jsonObject.getString("styletype"));
				ChatMessage msg = new ChatMessage(jsonObject.getString("msg_id"), jsonObject.getString("from_ch"), jsonObject.getString("from_uid"), body);
				// Appends to the existing list without clearing it first.
				activity.chatMessages.add(msg);
			}
		}
		// Set only after the whole array is parsed, so a parse error leaves chatPending false and
		// the list not refreshed.
		activity.chatPending = true;
		activity.flushChatMessages();
		
	}

	ChatMessagesCallback(VideoDetailScreenActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	final VideoDetailScreenActivity activity;

}
