/*
 * Holds process-wide app settings in static fields: fixed key and secret strings, base URLs that a
 * JVM system property can override, and a channel id and device id that init fills in. init must
 * run before getChannelId or getDeviceId, or they return 199 and null.
 */
package com.priberen.waa.live.config;

import android.content.Context;

import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;

public class AppConfig {

    private static String deviceId;
    private static int channelId = 199;

    public static String getAppKey() {
        return "YOUR_APP_KEY";
    }

    public static String getAppSecret() {
        return "YOUR_APP_SECRET";
    }

    public static String getBaseUrl() {
        // Both URL getters read the same property key, so setting it replaces the plain and the
        // port-443 default alike.
        return System.getProperty("waa.base.url", "https://sdk.streaming-app.example/mngtool/");
    }

    public static String getSecureBaseUrl() {
        return System.getProperty("waa.base.url", "https://sdk.streaming-app.example:443/mngtool/");
    }

    public static void init(Context context) {
        // If the metadata read throws for any reason, the exception is swallowed and channelId
        // keeps its default of 199.
        try {
            channelId = NetworkUtil.getMetaData(context).getInt("17WAA_APP_CHANNELID");
        } catch (Exception e) {
        }
        // The device id is computed once and cached in preferences, so later launches reuse the
        // stored value instead of recomputing it.
        deviceId = PreferenceStore.getInstance().getString("DeviceId", null);
        if (deviceId == null) {
            deviceId = NetworkUtil.getDeviceId(context);
            PreferenceStore.getInstance().putString("DeviceId", deviceId);
        }
    }

    public static int getChannelId() {
        return channelId;
    }

    public static String getDeviceId() {
        return deviceId;
    }
}
