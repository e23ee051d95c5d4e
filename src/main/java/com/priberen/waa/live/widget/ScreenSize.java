/*
 * Reports the default display's pixel size as a (width, height) Pair of Integers, picking a method
 * by API level. API 17 and later read real metrics. Older versions call getRawWidth and
 * getRawHeight through reflection and fall back to resource DisplayMetrics if anything fails.
 */
package com.priberen.waa.live.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenSize {

    public static Pair getScreenSize(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getRealScreenSize(context);
        } else {
            return getRawScreenSize(context);
        }
    }

    private static Pair getRawScreenSize(Context context) {
        Pair size;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Reflection means a missing method, a failed invoke or a null service all raise an
            // exception and land in the catch branch instead of crashing.
            Method mGetRawW = Display.class.getMethod("getRawWidth");
            Method mGetRawH = Display.class.getMethod("getRawHeight");
            Integer realWidth = (Integer) mGetRawW.invoke(display);
            Integer realHeight = (Integer) mGetRawH.invoke(display);
            size = new Pair<>(realWidth, realHeight);
        } catch (Exception e) {
            //this may not be 100% accurate, but it's all we've got
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            size =  new Pair<>(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }

        return size;
    }

    /**
     * getRealMetrics fills the passed object with the whole display size, including areas used by
     * system decorations.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Pair getRealScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        return new Pair<>(realMetrics.widthPixels, realMetrics.heightPixels);
    }

}
