// Stand-in for the screen recorder SDK's service (com.vk.media.record.RecScreenService).
package com.vk.media.record;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.IBinder;

/**
 * Records and sends nothing. It keeps the url, size and mode prepare was given and the state it
 * is in; a test makes it report a state to the app's handler with report(what) (3000 is the app's
 * network error).
 */
public class RecScreenService extends Service {
    public static final int IDLE = 0;
    public static final int RECORDING = 1;
    public static final int STOPPED = 2;
    public static final int RELEASED = 3;

    /** What prepare answers; 0 (the default) is ready, a test may set a negative value. */
    public static int prepareResult = 0;

    public MediaProjection mediaProjection;
    public String url;
    public int width;
    public int height;
    public int mode;
    public int state = IDLE;
    private Handler handler;

    public static boolean isSupported(String packageCodePath) {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new RecScreenBinder(this);
    }

    public int prepare(String url, int width, int height, int bitRate, int mode) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.mode = mode;
        if (prepareResult >= 0) state = RECORDING;
        return prepareResult;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void stopRecord() {
        state = STOPPED;
    }

    public void release() {
        state = RELEASED;
    }

    /** Sends what to the app's handler, if it has given one. */
    public void report(int what) {
        if (handler != null) handler.sendEmptyMessage(what);
    }
}
