/*
 * Starts the push service and remembers the bind result, which WaaPushReceiver.onBind reports
 * through onBindResult. One shared instance holds the listener, the bound flag and the channel id,
 * so getPushId returns an id only after a successful bind.
 */
package com.priberen.waa.live.notification;

import android.content.Context;

import com.baidu.android.pushservice.PushManager;

public class PushClient {

    private static PushClient instance;
    private PushStateListener listener;
    private boolean bound = false;
    private String channelId;

    public static PushClient getInstance() {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient();
                }
            }
        }
        return instance;
    }

    public void start(Context context, PushStateListener listener) {
        PushManager.startWork(context, 0,
                "YOUR_PUSH_API_KEY");
        // The listener is stored after startWork returns, and onBindResult skips notifying while
        // none is set.
        this.listener = listener;
    }

    public void onBindResult(boolean success, String userId, String channelId) {
        this.bound = success;
        // Stores the channel id, not the userId argument, as the push id getPushId returns.
        this.channelId = channelId;
        if (listener != null) {
            listener.onBound(success);
        }
    }

    public String getPushId() {
        return bound ? channelId : null;
    }

}
