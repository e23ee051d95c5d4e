// Stand-in for the Bugly SDK's crash reporter (com.tencent.bugly.crashreport.CrashReport).
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Sends nothing: records the app id it was started with. */
public class CrashReport {
    public static String appId;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
    }
}
