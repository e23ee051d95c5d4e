package com.priberen.waa.live.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

/**
 * Handles a video size change by storing the dimensions read back from the player, rather than the
 * width and height arguments. It also stores the sample aspect ratio numerator and denominator,
 * and then re-applies the current video layout.
 */
class VideoViewSizeListener implements IMediaPlayer.OnVideoSizeChangedListener {

    final VideoView videoView;

    VideoViewSizeListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                   int sar_num, int sar_den) {
        DebugLog.dfmt(VideoView.TAG, "onVideoSizeChanged: (%dx%d)", width, height);
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();
        videoView.sarNum = sar_num;
        videoView.sarDen = sar_den;
        // If either dimension is zero, re-layout is skipped and the view keeps its previous size.
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.setVideoLayout(videoView.videoLayout);
        }
    }
}
