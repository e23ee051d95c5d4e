/*
 * Connects LiveCamActivity to the recording service. On binding it prepares recording to the
 * activity's url at 640x480 with the remaining fixed arguments. Only a result of zero or more
 * stores the service and routes its messages to the activity's handler.
 */
package com.priberen.waa.live.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.vk.media.record.RecScreenBinder;
import com.vk.media.record.RecScreenService;

 class LiveCamServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("VKREC", "service connected");
            RecScreenService recService = ((RecScreenBinder) service).getService();
            int res = recService.prepare(activity.url, 640,
                480, 1000000, 1);
            // A negative result stores nothing, so recService keeps its previous value.
            if (res >= 0) {
                activity.recService = recService;
                activity.recService.setHandler(activity.handler);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d("VKREC", "service disconnected");
            // Clearing the reference makes LiveCamHandler's 3000 branch, which checks recService,
            // do nothing afterwards.
            activity.recService = null;
        }

        final LiveCamActivity activity;

        LiveCamServiceConnection(LiveCamActivity activity) {
            this.activity = activity;
        }
    }
