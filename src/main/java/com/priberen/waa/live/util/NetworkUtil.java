/*
 * Static helpers that read the app's own package info, its manifest meta-data, the device's
 * Android ID and the active network type. Both version getters go through getPackageInfo, which
 * turns a missing package into null so they can fall back to 0 or an empty string.
 */
package com.priberen.waa.live.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Package, device and network facts that requests and screens read.
 */
public class NetworkUtil {
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Unlike the version getters, this lets NameNotFoundException reach the caller, and metaData
     * may be null when the manifest declares none.
     */
    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no ANDROID_ID a random UUID is returned, a different one on each call, so a caller
        // needing a stable id must store it.
        return id != null ? id : java.util.UUID.randomUUID().toString();
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null network info means no active network, which counts as not on Wi-Fi.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
