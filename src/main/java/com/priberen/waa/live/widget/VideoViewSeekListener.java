package com.priberen.waa.live.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

/**
 * Logs each completed seek and forwards it to the VideoView's optional client listener, passing
 * the player given to this callback rather than the view's own field.
 */
class VideoViewSeekListener implements IMediaPlayer.OnSeekCompleteListener {

    final VideoView videoView;

    VideoViewSeekListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        DebugLog.d(VideoView.TAG, "onSeekComplete");
        if (videoView.onSeekCompleteListener != null) {
            videoView.onSeekCompleteListener.onSeekComplete(mp);
        }
    }
}
