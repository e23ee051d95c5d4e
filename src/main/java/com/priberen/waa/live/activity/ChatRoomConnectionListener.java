package com.priberen.waa.live.activity;

import android.util.Log;

import com.priberen.waa.live.activity.player.PlaybackListener;
import com.priberen.waa.live.socket.MessageClient;
import com.priberen.waa.live.stream.StreamConfig;

/**
 * listen to play info loading event, update layout and establish chat
 * connection
 */
abstract class ChatRoomConnectionListener implements PlaybackListener {

	/**
	 * Called when loading starts, from here on the share, follow, send and gift buttons accept
	 * input.
	 */
	@Override
	public void onLoadStart() {
		

		// user can perform user actions now
		activity.shareBtn.setEnabled(true);
		activity.attentionButton.setEnabled(true);
		activity.chatSendBtn.setEnabled(true);
		activity.smallGiftLayout.setEnabled(true);
	}

	@Override
	public void onLoadFinish() {

		// player
		// resume schedules the pay timer once a stream is timed; scheduling again would throw on
		// a free stream's zero period.
		activity.playerController.resume();
		activity.playerController.reset();
	}

	@Override
	public void onPlayInfoFailed(StreamConfig config) {
		// Even when play info fails, chat still connects using the config's chat URL.
		MessageClient chatRoom = MessageClient.getInstance();
		String chatUrl = config.getChatUrl();
		chatRoom.connect(chatUrl);
		Log.v("chatRoom connect:", chatUrl);
		activity.showInterrupted();
	}

	/**
	 * A partial result connects chat the same way but continues through the fallback join path.
	 */
	@Override
	public void onPlayInfoPartial(StreamConfig config) {
		MessageClient chatRoom = MessageClient.getInstance();
		String chatUrl = config.getChatUrl();
		chatRoom.connect(chatUrl);
		Log.v("chatRoom connect:", chatUrl);
		activity.showEndedState();
	}

	/**
	 * A full load needs no chat work here.
	 */
	@Override
	public void onPlayInfoLoaded(StreamConfig config) {

	}

	final VideoDetailScreenActivity activity;

	ChatRoomConnectionListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

}
