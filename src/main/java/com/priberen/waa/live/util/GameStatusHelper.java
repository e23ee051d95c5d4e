/*
 * Checks whether a package is installed by asking the package manager for its info;
 * NameNotFoundException means not installed.
 */
package com.priberen.waa.live.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a game's package is installed on this device.
 */
public class GameStatusHelper {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
