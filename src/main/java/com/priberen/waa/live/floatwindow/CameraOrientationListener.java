/*
 * Turns raw sensor angles into a portrait or landscape decision and, only when that decision
 * flips, records it in FloatWindowCamera's shared fields and asks it to resize and reorient the
 * camera preview.
 */
package com.priberen.waa.live.floatwindow;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

final class CameraOrientationListener extends OrientationEventListener {
	CameraOrientationListener(Context context) {
		super(context);
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// The portrait band is 0–45, 135–225 and 315–359 degrees, edges inclusive; -1, reported
		// when the angle is unknown, matches neither branch and is ignored.
		if ((orientation >= 0 && orientation <= 45) || orientation >= 315
				|| (orientation >= 135 && orientation <= 225)) {
			FloatWindowCamera.portraitNow = true;
			// Comparing with portrait makes repeated readings in one band free: 30 then 80 flips
			// to landscape and calls adjust once, with 80.
			if (FloatWindowCamera.portrait != FloatWindowCamera.portraitNow) {
				FloatWindowCamera.portrait = FloatWindowCamera.portraitNow;
				Log.d("FloatWindowCamera",
						"Screen orientation changed from Landscape to Portrait!");
				FloatWindowCamera.adjustCameraOrientation(orientation);
			}
		} else if (((orientation > 45) && (orientation < 135))
				|| ((orientation > 225) && (orientation < 315))) {

			FloatWindowCamera.portraitNow = false;
			if (FloatWindowCamera.portrait != FloatWindowCamera.portraitNow) {
				FloatWindowCamera.portrait = FloatWindowCamera.portraitNow;
				Log.d("FloatWindowCamera",
						"Screen orientation changed from Portrait to Landscape!");
				FloatWindowCamera.adjustCameraOrientation(orientation);
			}
		}
	}
}
