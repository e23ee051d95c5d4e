/*
 * Converts dp to whole pixels, rounding to nearest: 3dp at density 1.5 gives 5px.
 */
package com.priberen.waa.live.util;

import android.content.Context;

public class DimensionUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
