// Stand-in for the Baidu push SDK's manager (com.baidu.android.pushservice.PushManager).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

/** Reaches no push service: startWork broadcasts the answer a test set. */
public class PushManager {
    /** Set by a test (e.g. PushMessageReceiver.bind(0, ...)): broadcast to the app's package by startWork; null (the default) sends nothing. */
    public static Intent answer;

    /**
     * loginValue and apiKey are ignored, unlike the SDK, which binds with them.
     */
    public static void startWork(Context context, int loginValue, String apiKey) {
        if (answer != null) {
            context.sendBroadcast(new Intent(answer).setPackage(context.getPackageName()));
        }
    }
}
