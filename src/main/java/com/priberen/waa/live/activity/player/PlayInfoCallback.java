/*
 * Handles the live room URL reply for one room. The payload is parsed into a StreamConfig and
 * routed by state: not permitted goes to onPlayInfoFailed, permitted but not pushing goes to
 * onPlayInfoPartial, and pushing goes to onPlayInfoLoaded. After onPlayInfoLoaded, a paid stream
 * also starts the player's pay timer. Both error callbacks report only onLoadFinish.
 */
package com.priberen.waa.live.activity.player;

import android.content.Context;

import com.priberen.waa.live.network.base.ContextResponseHandler;
import com.priberen.waa.live.stream.StreamConfig;

import org.json.JSONException;
import org.json.JSONObject;

class PlayInfoCallback extends ContextResponseHandler {

    final VideoPlayerController player;
    final PlaybackListener listener;
    final String roomId;

    PlayInfoCallback(VideoPlayerController player,
                     Context ctx,
                     PlaybackListener listener,
                     String roomId) {
        super(ctx);
        this.player = player;
        this.listener = listener;
        this.roomId = roomId;
    }

    @Override
    public void onInternalError() {
        listener.onLoadFinish();
    }

    @Override
    public void onSuccess(String msg_desc, Object obj1) throws JSONException {
        StreamConfig stream = StreamConfig.parse((JSONObject) obj1);

        if (!stream.isPermitted()) {

            listener.onPlayInfoFailed(stream);

        } else if (!stream.isPushing()) {

            listener.onPlayInfoPartial(stream);

        } else {
            listener.onPlayInfoLoaded(stream);

            if (!stream.isFree()) {
                // The next pay time becomes the timer's first delay and the interval becomes its
                // period, in milliseconds; 60000 and 60000 tick after one minute and every minute
                // after that.
                player.start(roomId, stream.getNextPayMs(), stream.getPayIntervalMs());
            }
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();

        // The listener gets onLoadStart each time the base handler dismisses its loading
        // indicator, after the base work runs.
        listener.onLoadStart();
    }

    @Override
    public void onServerError(String msg_desc, String errorCode) {
        listener.onLoadFinish();
    }
}
