// Stand-in for the Baidu push SDK's receiver base (com.baidu.android.pushservice.PushMessageReceiver).
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

/**
 * Turns a broadcast with action ACTION into the matching callback; the extra "method" names it
 * (bind or notification_clicked). Build such intents with bind() and notificationClicked().
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.baidu.android.pushservice.action.MESSAGE";

    public static Intent bind(int errorCode, String appId, String userId, String channelId, String requestId) {
        return new Intent(ACTION).putExtra("method", "bind").putExtra("error_code", errorCode)
                .putExtra("app_id", appId).putExtra("user_id", userId)
                .putExtra("channel_id", channelId).putExtra("request_id", requestId);
    }

    public static Intent notificationClicked(String title, String description, String customContent) {
        return new Intent(ACTION).putExtra("method", "notification_clicked").putExtra("title", title)
                .putExtra("description", description).putExtra("custom_content", customContent);
    }

    /**
     * Only bind and notification_clicked reach a callback here. The Baidu receiver itself also
     * calls onMessage, onNotificationArrived, onUnbind and the tag callbacks for its own push
     * events, which this stub never calls.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle x = intent.getExtras();
        String method = x != null ? x.getString("method") : null;
        if ("bind".equals(method)) {
            onBind(context, x.getInt("error_code"), x.getString("app_id"), x.getString("user_id"),
                    x.getString("channel_id"), x.getString("request_id"));
        } else if ("notification_clicked".equals(method)) {
            onNotificationClicked(context, x.getString("title"), x.getString("description"),
                    x.getString("custom_content"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List successTags, List failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List successTags, List failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);
}
