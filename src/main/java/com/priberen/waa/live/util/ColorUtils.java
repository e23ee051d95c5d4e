/*
 * Fetches a color state list resource for the given id from the activity's base context resources.
 */
package com.priberen.waa.live.util;

import android.app.Activity;
import android.content.res.ColorStateList;

public class ColorUtils {

	public static ColorStateList getColorStateList(Activity activity, int resId) {
		return activity.getBaseContext().getResources().getColorStateList(resId);

	}
}
