/*
 * Receives start and finish notifications from the camera preview and mirrors them into
 * FloatWindowCamera.state and the floating icon.
 */
package com.priberen.waa.live.floatwindow;

import android.widget.Toast;

import com.priberen.waa.live.callback.StateListener;
import com.priberen.waa.live.util.UiUtils;

final class CameraStateCallback implements StateListener {

	@Override
	public void onStart() {
		FloatWindowCamera.state = CameraState.CLOSED;
		FloatWindowIcon.setCameraState(true);
	}

	@Override
	public void onFinish(boolean success) {
		// On failure a toast is shown and the window is torn down through hide.
		if (success) {
			FloatWindowCamera.state = CameraState.OPENED;
			FloatWindowIcon.setCameraState(false);
		} else {
			UiUtils.showToast(FloatWindowCamera.appContext, "无法启动摄像机", Toast.LENGTH_SHORT);
			FloatWindowCamera.hide();
		}
	}
}
