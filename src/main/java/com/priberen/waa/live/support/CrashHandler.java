/*
 * Uncaught-exception handler that logs the crash with the package and thread name, then passes it
 * on to the default handler that existed when it was constructed.
 */
package com.priberen.waa.live.support;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        // Read at construction, so this must be built before it is installed as the default;
        // otherwise it captures itself.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("LiveApp", "[Crash] " + context.getPackageName() + " in " + thread.getName(), ex);
        // With no earlier handler the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
