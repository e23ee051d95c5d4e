/*
 * Lets the user drag the floating camera preview by offsetting FloatWindowCamera's shared layout
 * parameters from the position captured at touch-down.
 */
package com.priberen.waa.live.floatwindow;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class FloatCameraTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		default:
			float x = event.getRawX();
			float y = event.getRawY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				FloatWindowCamera.touchDownX = x;
				FloatWindowCamera.touchDownY = y;
				// location holds the preview's screen position at touch-down; every move adds the
				// raw finger delta to it, so the window keeps its offset under the finger.
				FloatWindowCamera.popupView.getLocationOnScreen(FloatWindowCamera.location);

				break;

			case MotionEvent.ACTION_MOVE: {
				FloatWindowCamera.cameraLayoutParams.x = (int) (FloatWindowCamera.location[0] + x - FloatWindowCamera.touchDownX);
				FloatWindowCamera.cameraLayoutParams.y = (int) (FloatWindowCamera.location[1] + y - FloatWindowCamera.touchDownY);

				WindowManager windowManager = (WindowManager) FloatWindowCamera.appContext
						.getSystemService(Context.WINDOW_SERVICE);
				windowManager.updateViewLayout(FloatWindowCamera.popupView, FloatWindowCamera.cameraLayoutParams);
			}
				break;

			// Release and other actions change nothing but are still consumed.
			default:
				break;
			}

			return true;
		}

	}
}
