/*
 * Starts the app process. It stores the application context in a static field, then sets up
 * preferences, UI helpers, configuration and the user session, listens for the screen turning off,
 * and installs crash handling.
 */
package com.priberen.waa.live.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.tencent.bugly.crashreport.CrashReport;
import com.priberen.waa.live.config.AppConfig;
import com.priberen.waa.live.receiver.ScreenOffReceiver;
import com.priberen.waa.live.session.UserSession;
import com.priberen.waa.live.support.CrashHandler;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;

public class WAALiveApplication extends Application {
    /**
     * A plain value holder behind getState and setState; initServices resets it to 0 at startup.
     */
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int s) {
        state = s;
    }

    private ScreenOffReceiver screenOffReceiver;

    private static final WAALiveApplication instance = new WAALiveApplication();
    public static Context appContext;

    public static WAALiveApplication getInstance() {
        return instance;
    }

    /**
     * Order matters: PreferenceStore is initialized first, because UserSession.load at the end
     * reads and writes through it.
     */
    private void initServices() {
        Context c = appContext;
        // Init tools
        PreferenceStore.init(c.getSharedPreferences("userInfo", MODE_PRIVATE));
        UiUtils.init(c);
        // Init configuration
        AppConfig.init(c);

        state = 0;
        UserSession.getInstance().load();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must be set before initServices, which reads appContext rather than this.
        appContext = getApplicationContext();
        initServices();

        // 监听手机锁屏的广播
        screenOffReceiver = new ScreenOffReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Registered on the application context; onTerminate unregisters it.
        appContext.registerReceiver(screenOffReceiver, filter);

        // 异常处理
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(appContext));
        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appContext.unregisterReceiver(screenOffReceiver);
    }
}
