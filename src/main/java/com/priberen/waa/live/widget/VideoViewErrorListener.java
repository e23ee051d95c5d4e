package com.priberen.waa.live.widget;

import android.app.AlertDialog;

import com.priberen.waa.live.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

/**
 * On a player error, marks both VideoView states as -1 and first lets the client onError listener
 * claim it. If the error is unclaimed and the view is attached to a window, a non-cancelable alert
 * is shown. Its button sends a completion notification through ErrorDialogOkListener.
 */
class VideoViewErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoView videoView;

    VideoViewErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
        DebugLog.dfmt(VideoView.TAG, "Error: %d, %d", framework_err, impl_err);
        videoView.currentState = -1;
        videoView.targetState = -1;

        // Short-circuit: the client is asked only if set, and a true answer skips the built-in
        // dialog entirely.
        if ((videoView.onErrorListener != null)
            &&  (videoView.onErrorListener.onError(videoView.mediaPlayer, framework_err, impl_err))) {
            return true;
        }

        // A null window token means the view is not attached, so there is no window to show a
        // dialog over and the error is only recorded.
        if (videoView.getWindowToken() != null) {
            int messageId;

            if (framework_err == IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK) {
                messageId = R.string.vitamio_videoview_error_text_invalid_progressive_playback;
            } else {
                messageId = R.string.vitamio_videoview_error_text_unknown;
            }

            new AlertDialog.Builder(videoView.context)
                    .setTitle(R.string.vitamio_videoview_error_title)
                    .setMessage(messageId)
                    .setPositiveButton(R.string.vitamio_videoview_error_button,
                            new ErrorDialogOkListener(this))
                    .setCancelable(false)
                    .show();
        }

        // Returned even when no dialog was shown, so the player always treats the error as
        // handled.
        return true;
    }
}
