/*
 * Prepares the recording service for a LiveSettingActivity broadcast once it binds. It hands over
 * the activity's MediaProjection, picks the frame size from orientation and prepares recording to
 * liveUrl. If prepare succeeds, the service is kept and its messages go to the activity's handler.
 * If it fails, the service is released and unbound at once, and recService is cleared.
 */
package com.priberen.waa.live.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.vk.media.record.RecScreenBinder;
import com.vk.media.record.RecScreenService;

class LiveSettingServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    	Log.d("VKREC", "service connected");
    	RecScreenService recService = ((RecScreenBinder) service).getService();
    	recService.mediaProjection = activity.mediaProjection;
            int width;
            int height;

            // orientation 0, which RoomInfoCallback sets when room_orientation is "0", gives
            // 1280x720; any other value gives 720x1280.
            if (activity.orientation == 0) {
                // 横屏
               width = 1280;
               height = 720;
            } else {
                // 竖屏
                width = 720;
                height = 1280;
            }

            int res = recService.prepare(activity.liveUrl, width, height, 1000000, 2);

        // Only a result of zero or more counts as success.
        if (res >= 0) {
            activity.recService = recService;
            activity.recService.setHandler(activity.handler);
        } else {
            recService.release();
            activity.unbindService(activity.serviceConnection);
            activity.recService = null;
        }
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) {
    	Log.d("VKREC", "service disconnected");
    	activity.recService = null;
    }
    
    final LiveSettingActivity activity;
    
    LiveSettingServiceConnection(LiveSettingActivity activity) {
    	this.activity = activity;
    }
}
