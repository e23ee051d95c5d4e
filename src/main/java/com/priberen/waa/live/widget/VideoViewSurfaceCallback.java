package com.priberen.waa.live.widget;

import android.view.SurfaceHolder;

/**
 * Links the SurfaceHolder lifecycle to VideoView. Creation resumes a player that is in state 6
 * with target 7, or otherwise opens the video. A change records the surface size and may start
 * playback. Destruction drops the holder and releases the player unless it is in state 6.
 */
class VideoViewSurfaceCallback implements SurfaceHolder.Callback {

    final VideoView videoView;

    VideoViewSurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int w, int h) {
        videoView.surfaceHolder = holder;
        // Rebinds the player to the holder passed in, since a changed surface must be the one it
        // renders to.
        if (videoView.mediaPlayer != null) videoView.mediaPlayer.setDisplay(videoView.surfaceHolder);

        videoView.surfaceWidth = w;
        videoView.surfaceHeight = h;
        boolean isValidState =  (videoView.targetState == 3);
        // Requires an exact match, e.g. a 1280x720 video starts on a 1280x720 surface but waits on
        // 1280x721 for a further change.
        boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
        if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
            // Applies a stored seek before start so playback begins at that position instead of
            // the beginning.
            if (videoView.seekWhenPrepared != 0) {
                videoView.seekTo(videoView.seekWhenPrepared);
            }
            videoView.start();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;

        if (videoView.mediaPlayer != null && videoView.currentState == 6 && videoView.targetState == 7) {
            videoView.mediaPlayer.setDisplay(videoView.surfaceHolder);
            videoView.resume();

        } else {
            videoView.openVideo();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        videoView.surfaceHolder = null;
        if (videoView.currentState != 6) videoView.release(true);
    }
}
