/*
 * Listens to a VideoView's buffering, error, info and prepared events and forwards errors,
 * preparation and buffering start and end to the PlayerHost. loadPlayInfo requests the room's play
 * URL. For paid streams PlayInfoCallback then calls start, which stores the room, delay and period
 * and runs a fixed-rate PositionTimerTask. pause and resume stop and restart that timer, adding
 * the elapsed wall-clock time to playedMs at each stop.
 */
package com.priberen.waa.live.activity.player;

import com.priberen.waa.live.api.LiveRoomUrlRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.widget.VideoView;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerController implements
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {

    private final PlayerHost host;

    private String roomId;

    /**
     * Milliseconds before the first timer run, reused by resume.
     */
    private int delay;

    /**
     * Milliseconds between timer runs.
     */
    private int period;

    private boolean buffering;

    /**
     * Set to 0 by start and reset.
     */
    private int retryCount;

    private Timer timer;
    /**
     * Wall-clock milliseconds at the last start or resume, the base for the next playedMs update.
     */
    private long lastTick;

    private long playedMs;

    public VideoPlayerController(VideoView videoView, PlayerHost host) {
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);

        this.host = host;
    }

    final void start(String roomId, int delay, int period) {
        retryCount = 0;
        this.roomId = roomId;
        this.delay = delay;
        this.period = period;

        // If a timer has run since lastTick = 1000 and now = 31000, playedMs grows by 30000 before
        // the old timer is replaced.
        long now = System.currentTimeMillis();

        if (timer != null) {
            // 暂停计时器前需要累积计时。
            playedMs += now - lastTick;
            // 取消已有计时器，防止重复启动
            timer.cancel();
        }

        lastTick = now;

        scheduleTimer();
    }

    private void scheduleTimer() {
        // A cancelled Timer cannot schedule again, so each schedule makes a new one; true makes it
        // a daemon thread that does not keep the process alive.
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new PositionTimerTask(this), delay, period);
    }

    private void cancelTimer() {
        // timer must be non-null here.
        timer.cancel();
        timer = null;
    }

    public void reset() {
        // Only the retry counter is cleared; the timer and playedMs keep running.
        retryCount = 0;
    }

    public void stop() {
        if (roomId != null) {
        }
    }

    public void loadPlayInfo(String roomId, PlaybackListener listener) {
        RequestManager.getInstance().execute(new LiveRoomUrlRequest(roomId), new PlayInfoCallback(this, host.getContext(), listener, roomId));
    }

    /**
     * resume and pause act only once start has set roomId. pause cancels and nulls the timer; calling
     * pause twice throws on the null timer, and resume without pause starts a second timer.
     */
    public void resume() {
        if (roomId != null) {
            lastTick = System.currentTimeMillis();
            scheduleTimer();
        }
    }

    public void pause() {
        if (roomId != null) {
            // Only time between a start or resume and this pause is added, measured with
            // System.currentTimeMillis.
            playedMs += System.currentTimeMillis() - lastTick;
            cancelTimer();
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if (buffering) {
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        host.onError(what);
        // Returning true tells the player the error has been handled.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int code, int replace) {
        // 缓存开始、结束
        if (code == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            buffering = true;
            host.onBufferingStart();
        } else if (code == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            buffering = false;
            host.onBufferingEnd();
        }
        // Every info code is reported as handled, including codes other than the two buffering
        // ones.
        return true;
    }
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        host.onPrepared();
    }
}
