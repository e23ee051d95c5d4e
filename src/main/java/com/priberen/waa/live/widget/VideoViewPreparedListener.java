package com.priberen.waa.live.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

class VideoViewPreparedListener implements IMediaPlayer.OnPreparedListener {

    final VideoView videoView;

    VideoViewPreparedListener(VideoView videoView) {
        this.videoView = videoView;

    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        DebugLog.d(VideoView.TAG, "onPrepared");
        // targetState is set to 3 before the user callback. The start checks below test for that
        // value.
        videoView.currentState = 2;
        videoView.targetState = 3;

        // The user callback runs before the video size and pending seek are read here.
        if (videoView.onPreparedListener != null)
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);

        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        // Zero means no seek is pending.
        long seekToPosition = videoView.seekWhenPrepared;
        if (seekToPosition != 0)
            videoView.seekTo(seekToPosition);

        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.setVideoLayout(videoView.videoLayout);

            // Playback starts here only when the surface already matches the video size. Otherwise
            // VideoViewSurfaceCallback.surfaceChanged starts it once the sizes match.
            if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                // We didn't actually change the size (it was already at the size
                // we need), so we won't get a "surface changed" callback, so
                // start the video here instead of in the callback.
                if (videoView.targetState == 3) {
                    videoView.start();

                } else if (!videoView.isInPlaybackState() && (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {

                }
            }

        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
            if (videoView.targetState == 3) {
                videoView.start();
            }
        }
    }
}
