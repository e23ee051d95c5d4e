/*
 * When playback ends, sets both current and target state on VideoView to 5 and then notifies the
 * optional client listener. The listener receives the view's own player field, not the callback
 * argument.
 */
package com.priberen.waa.live.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

class VideoViewCompletionListener implements IMediaPlayer.OnCompletionListener {

    final VideoView videoView;

    VideoViewCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        DebugLog.d(VideoView.TAG, "onCompletion");
        videoView.currentState = 5;
        // Overwriting targetState also clears a pending value of 3, so a later surfaceChanged will
        // not restart playback.
        videoView.targetState = 5;

        if (videoView.onCompletionListener != null)
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
    }
}
