// Stand-in for the Bugly SDK's crash reporter (com.tencent.bugly.crashreport.CrashReport).
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Sends nothing. */
public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
