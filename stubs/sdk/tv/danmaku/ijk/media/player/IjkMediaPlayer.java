// Stand-in for the ijkplayer SDK's player (tv.danmaku.ijk.media.player.IjkMediaPlayer); it decodes nothing.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * Takes a data source and, once prepareAsync is called, tells its listeners on the main thread
 * that it is prepared and what size the video has (VIDEO_WIDTH x VIDEO_HEIGHT). Nothing is read
 * or drawn; the position stays 0.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int VIDEO_WIDTH = 640;
    public static final int VIDEO_HEIGHT = 360;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean released;
    private OnPreparedListener onPrepared;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;

    /** Options are taken and ignored. */
    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        // Unlike ijkplayer, which opens and probes the source, this posts success for any non-null
        // path and a fixed 640x360 size, and no error ever reaches a listener.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (released || dataSource == null) {
                    return;
                }
                prepared = true;
                if (onPrepared != null) onPrepared.onPrepared(IjkMediaPlayer.this);
                if (onVideoSizeChanged != null) {
                    onVideoSizeChanged.onVideoSizeChanged(IjkMediaPlayer.this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
                }
            }
        });
    }

    /**
     * start and stop do nothing here, whereas in ijkplayer they begin and halt playback.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        released = true;
    }

    @Override
    public void seekTo(long msec) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released && onSeekComplete != null) onSeekComplete.onSeekComplete(IjkMediaPlayer.this);
            }
        });
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public long getCurrentPosition() {
        // Always 0 here, whereas ijkplayer returns the playback position in milliseconds.
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return prepared ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? VIDEO_HEIGHT : 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }
}
