/*
 * Receives messages that the recording service posts for LiveCamActivity and acts only on code
 * 3000. It releases the service, unbinds it, clears recService and serviceBound, shows a network
 * error toast and finishes the activity.
 */
package com.priberen.waa.live.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.priberen.waa.live.util.UiUtils;

class LiveCamHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.e("VKREC", "get msg from service:" + msg.what);
            switch (msg.what) {
                case 3000:
                    // Once recService is null, later 3000 messages fall through, so the teardown
                    // runs at most once per connected service.
                    if (activity.recService != null) {
                        activity.recService.release();
                        activity.recService = null;
                        // 解绑服务
                        activity.unbindService(activity.serviceConnection);
                        activity.serviceBound = false;
                        UiUtils.showToast(activity, "网络异常", 0);
                        activity.finish();
                    }

                    break;
            }
        }

	final LiveCamActivity activity;

	LiveCamHandler(LiveCamActivity activity) {
		super();
		this.activity = activity;
	}
    }
