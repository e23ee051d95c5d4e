/*
 * Stores each buffering percentage in the VideoView's bufferPercentage field and then forwards it
 * to an optional client listener. The stored value is therefore already current when that client
 * callback runs.
 */
package com.priberen.waa.live.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoViewBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

    final VideoView videoView;

    VideoViewBufferingListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        videoView.bufferPercentage = percent;
        if (videoView.onBufferingUpdateListener != null) {
            videoView.onBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }
}
