/*
 * Wraps an ijk IMediaPlayer in a SurfaceView: play stores the URL and opens a new player,
 * registering listener objects built around this view. currentState tracks where the player is,
 * while targetState records what callers asked for, so start can be asked for before preparation
 * finishes. setVideoLayout sizes the view from the frame given to setVideoSize and the video size
 * and aspect ratio held in the fields, so setVideoSize must come first.
 */
package com.priberen.waa.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Surface that plays one stream through the ijk player and lays itself out in the frame size it is
 * given. States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * 6 suspended, 7 resuming.
 */
public class VideoView extends SurfaceView {
    static final String TAG = "VideoView";

    Context context;
    IMediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    /**
     * Starts idle at 0; openVideo sets 1, and release and stopPlayback set 0 again.
     */
    int currentState = 0;
    /**
     * What callers asked for; start sets 3 here even when the player cannot start yet.
     */
    int targetState = 0;
    int videoWidth;
    int videoHeight;
    /**
     * Sample aspect ratio; setVideoLayout uses sarNum / sarDen only when both are positive,
     * otherwise 1.
     */
    int sarNum;
    int sarDen;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * 1 fits the video into the frame, 2 fills the parent; fit is the default.
     */
    int videoLayout = 1;
    /**
     * A position kept by seekTo while the player is not ready; play resets it to 0.
     */
    long seekWhenPrepared;
    int bufferPercentage;
    View bufferingIndicator;

    IMediaPlayer.OnPreparedListener onPreparedListener;
    IMediaPlayer.OnCompletionListener onCompletionListener;
    IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    IMediaPlayer.OnErrorListener onErrorListener;
    IMediaPlayer.OnInfoListener onInfoListener;

    private String path;
    private boolean hardwareDecode;
    private int frameWidth;
    private int frameHeight;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;
        getHolder().addCallback(new VideoViewSurfaceCallback(this));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Plays url from the start, decoding in hardware when hardwareDecode is set.
     */
    public void play(String url, boolean hardwareDecode) {
        this.path = url;
        this.hardwareDecode = hardwareDecode;
        // Reset so a seek asked for on the previous URL is not applied to this one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * The player is prepared without waiting for the surface; the surface is handed on once it
     * exists.
     */
    void openVideo() {
        // Nothing to open before play has set a path.
        if (path == null) {
            return;
        }
        // Frees any previous player without clearing targetState, so a start asked for earlier
        // still holds.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        // The ijk mediacodec option picks hardware decoding when 1 and software when 0.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", hardwareDecode ? 1 : 0);
        mediaPlayer = player;
        mediaPlayer.setOnPreparedListener(new VideoViewPreparedListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoViewSizeListener(this));
        mediaPlayer.setOnCompletionListener(new VideoViewCompletionListener(this));
        mediaPlayer.setOnErrorListener(new VideoViewErrorListener(this));
        mediaPlayer.setOnBufferingUpdateListener(new VideoViewBufferingListener(this));
        mediaPlayer.setOnInfoListener(new VideoViewInfoListener(this));
        mediaPlayer.setOnSeekCompleteListener(new VideoViewSeekListener(this));
        bufferPercentage = 0;
        mediaPlayer.setDataSource(path);
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.prepareAsync();
        // While the state is 1, isInPlaybackState is false, so start, seekTo and
        // getCurrentPosition hold back.
        currentState = 1;
    }

    void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            if (clearTargetState) {
                targetState = 0;
            }
        }
    }

    /**
     * Unlike release, the player is stopped first and targetState is always cleared.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            targetState = 0;
        }
    }

    public void start() {
        // Before the player is ready only targetState is recorded.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
        targetState = 3;
    }

    /**
     * Continues a suspended player on the new surface.
     */
    void resume() {
        // Only a suspended player (6) resumes; the state goes to 4 first so start sees a playback
        // state and calls the player.
        if (mediaPlayer != null && currentState == 6) {
            currentState = 4;
            start();
        }
    }

    public void seekTo(long msec) {
        // When not ready the position waits in seekWhenPrepared, replacing any earlier pending
        // seek.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    boolean isInPlaybackState() {
        // Prepared, playing, paused, completed, suspended and resuming all count; error, idle and
        // preparing do not.
        return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * The frame the video is laid out in; 0, 0 means the parent's whole area.
     */
    public void setVideoSize(int width, int height) {
        // Only stored; the layout changes on the next setVideoLayout call.
        frameWidth = width;
        frameHeight = height;
    }

    /**
     * Layout 2 fills the parent; layout 1 fits the video into the frame, keeping its aspect ratio
     * once the player has reported a size.
     */
    public void setVideoLayout(int layout) {
        videoLayout = layout;
        // The view must already have layout params, that is be in a parent, before this is called.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (layout == 2 || frameWidth == 0 || frameHeight == 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (videoWidth == 0 || videoHeight == 0) {
            lp.width = frameWidth;
            lp.height = frameHeight;
        } else {
            // E.g. a 1280x720 video with sar 1 has ratio 1.78; in a 1080x1080 frame (ratio 1) it
            // is wider, so width 1080 and height 607.
            float sar = (sarNum > 0 && sarDen > 0) ? (float) sarNum / sarDen : 1f;
            float videoRatio = videoWidth * sar / videoHeight;
            float frameRatio = (float) frameWidth / frameHeight;
            if (videoRatio > frameRatio) {
                lp.width = frameWidth;
                lp.height = (int) (frameWidth / videoRatio);
            } else {
                lp.height = frameHeight;
                lp.width = (int) (frameHeight * videoRatio);
            }
        }
        setLayoutParams(lp);
        if (videoWidth != 0 && videoHeight != 0) {
            // Fixing the surface buffer at the video's pixel size lets the view scale it to the
            // laid-out size.
            getHolder().setFixedSize(videoWidth, videoHeight);
        }
    }

    /**
     * Only stored; openVideo registers its own listener objects on the player, not this one.
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }
}
