package com.priberen.waa.live.widget;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

/**
 * Logs every info event. If a client info listener is set, it alone receives the event and the
 * buffering indicator is left untouched. Otherwise, with a player present, buffering start and end
 * show or hide the indicator.
 */
class VideoViewInfoListener implements IMediaPlayer.OnInfoListener {

    final VideoView videoView;

    VideoViewInfoListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        DebugLog.dfmt(VideoView.TAG, "onInfo: (%d, %d)", arg1, arg2);
        if (videoView.onInfoListener != null) {
            videoView.onInfoListener.onInfo(mp, arg1, arg2);

        } else if (videoView.mediaPlayer != null) {
            if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                DebugLog.dfmt(VideoView.TAG, "onInfo: (MEDIA_INFO_BUFFERING_START)");
                if (videoView.bufferingIndicator != null)
                    videoView.bufferingIndicator.setVisibility(View.VISIBLE);

            } else if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                DebugLog.dfmt(VideoView.TAG, "onInfo: (MEDIA_INFO_BUFFERING_END)");
                if (videoView.bufferingIndicator != null)
                    videoView.bufferingIndicator.setVisibility(View.GONE);

            }
        }
        // Returned for all codes, whether or not anything acted on the event.
        return true;
    }
}
