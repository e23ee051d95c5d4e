/*
 * Receives the outcome of a play info request, grouped by stream permission and push state.
 */
package com.priberen.waa.live.activity.player;

import com.priberen.waa.live.stream.StreamConfig;

public interface PlaybackListener {

    void onLoadStart();

    void onPlayInfoLoaded(StreamConfig stream);

    void onLoadFinish();

    void onPlayInfoFailed(StreamConfig stream);

    void onPlayInfoPartial(StreamConfig stream);

}
