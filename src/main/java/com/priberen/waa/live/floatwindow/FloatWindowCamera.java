/*
 * Shows and hides a small floating camera preview and keeps a four-state lifecycle in state: show
 * runs only from CLOSED and moves to OPENING, CameraStateCallback moves to OPENED or hides on
 * failure, and hide removes the view and moves to CLOSING. The view, its CameraPreview surface
 * callback and the layout parameters are static and shared with the touch, orientation and state
 * listeners here, so show must have run before any of them fires. CameraOrientationListener calls
 * adjustCameraOrientation to resize the window and rotate the camera display.
 */
package com.priberen.waa.live.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.priberen.waa.live.R;
import com.priberen.waa.live.callback.StateListener;
import com.priberen.waa.live.camera.CameraPreview;
import com.priberen.waa.live.util.UiUtils;

public class FloatWindowCamera {
	static CameraState state = CameraState.CLOSED;
	static View popupView = null;
	static Context appContext = null;
	private static CameraPreview surfaceCallback = null;
	private static StateListener cameraStateCallback = null;
	static WindowManager.LayoutParams cameraLayoutParams = null;
	private static OrientationEventListener orientationListener = null;

	static float touchDownX = 0;
	static float touchDownY = 0;
	static boolean portrait = true;				// 当前方向
	static boolean portraitNow = false;			// 本次检测到的方向
	/**
	 * Screen position of the preview at touch-down, filled by FloatCameraTouchListener.
	 */
	static int[] location = new int[] { 0, 0 };
	private static View.OnTouchListener touchListener = new FloatCameraTouchListener();

	public static void hide() {
		Log.d("FloatWindowCamera", state.toString() + " : " + popupView);
		// Only an opening or open window is removed; CLOSING returns to CLOSED only through
		// CameraStateCallback.onStart, or here directly when no view was created.
		if (state == CameraState.OPENING || state == CameraState.OPENED) {
			if (popupView == null) {
				state = CameraState.CLOSED;
				return;
			}
			Log.v("FloatWindowCamera", "hidePopupWindow");
			WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			windowManager.removeView(popupView);
			// Disabling the sensor listener stops further orientation callbacks from resizing the
			// removed view.
			orientationListener.disable();
			state = CameraState.CLOSING;
		}
	}

	static void adjustCameraOrientation(int orientation) {
		adjustCameraOrientationInternal(orientation);

	}
	public static void show(final Context context) {
		// Any state other than CLOSED rejects the request, so a second show cannot add a second
		// window.
		if (state == CameraState.OPENING) {
			UiUtils.showToast(context, "照相机正在启动", Toast.LENGTH_SHORT);
			return;
		}

		if (state == CameraState.OPENED) {
			Log.e("FloatWindowCamera", "camera opened already");
			return;
		}

		if (state == CameraState.CLOSING) {
			UiUtils.showToast(context, "照相机正在关闭", Toast.LENGTH_SHORT);
			return;
		}

		Log.v("FloatWindowCamera", "showPopupWindow");

		state = CameraState.OPENING;

		appContext = context.getApplicationContext();
		enableOrientationListener();
		// The state callback must exist before initCameraSurface passes it to CameraPreview, and
		// popupView must exist before the surface lookup.
		initCameraCallback();

		popupView = createView(context);

		initCameraSurface();

// 使其全屏
		WindowManager.LayoutParams full_params = new WindowManager.LayoutParams();
		full_params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		full_params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
		full_params.format = PixelFormat.TRANSLUCENT;
		full_params.width = WindowManager.LayoutParams.MATCH_PARENT;
		full_params.height = WindowManager.LayoutParams.MATCH_PARENT;
		full_params.gravity = Gravity.CENTER;

		Log.v("FloatWindowCamera", "add view");

		// The not-focusable flag leaves key input, and touches outside the preview, to the windows
		// behind it; LEFT|TOP gravity makes x and y screen offsets that the drag listener
		// rewrites.
		cameraLayoutParams = new WindowManager.LayoutParams();
		cameraLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		cameraLayoutParams.format = PixelFormat.RGBA_8888;
		cameraLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| 0x40000000; // FLAG_LAYOUT_ATTACHED_IN_DECOR

		cameraLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		cameraLayoutParams.x = 0;
		cameraLayoutParams.y = 0;


		WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// A quarter of the display in each dimension, so 1080x1920 gives 270x480;
		// adjustCameraOrientation recomputes this after rotation.
		cameraLayoutParams.width = size.x / 4;
		cameraLayoutParams.height = size.y / 4;

		windowManager.addView(popupView, cameraLayoutParams);
	}

	private static View createView(final Context context) {
		Log.v("FloatWindowCamera", "setUp view");
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.live_float_window_cam, null);
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		contentView.measure(w, h);
		return contentView;
	}
	protected static void initCameraSurface() {
		// The surface is looked up inside popupView, so createView must run first; the touch
		// listener sits on the surface, which makes the preview itself draggable.
		SurfaceView mPreview = (SurfaceView) popupView.findViewById(R.id.live_cam_surfaceView);
		mPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceCallback = new CameraPreview(mPreview, appContext,
				cameraStateCallback);
		mPreview.getHolder().addCallback(surfaceCallback);
		mPreview.setOnTouchListener(touchListener);
	}
	/**
	 * Requires show to have set popupView, cameraLayoutParams and surfaceCallback.
	 */
	private static void adjustCameraOrientationInternal(int orientation) {

		WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		Display displayParams = windowManager.getDefaultDisplay();
		// Resizing first makes the window follow the new display shape, so 1920x1080 in landscape
		// gives 480x270.
		cameraLayoutParams.width = displayParams.getWidth() / 4;
		cameraLayoutParams.height = displayParams.getHeight() / 4;
		windowManager.updateViewLayout(popupView, cameraLayoutParams);

		// When getCamera returns null, only the window is resized.
		Camera camera = surfaceCallback.getCamera();
		if (camera != null) {
			// The configuration, not the sensor band, picks the branch: in landscape, sensor
			// 46–134 sets 180 degrees and 226–314 sets 0, and other readings leave the rotation as
			// it was; a portrait configuration always sets 90.
			int mOrientation = appContext.getResources().getConfiguration().orientation;
			if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {

				if (orientation > 45 && orientation < 135) {
					camera.setDisplayOrientation(180);
				} else if (orientation > 225 && orientation < 315) {
					camera.setDisplayOrientation(0);
				}


			} else {

				camera.setDisplayOrientation(90);
			}
		}

	}
	private static void enableOrientationListener() {
		// The listener is created once and reused across show calls; enable registers it again
		// each time.
		if (orientationListener == null) {
			orientationListener = new CameraOrientationListener(appContext);
		}

		orientationListener.enable();
	}

	private static void initCameraCallback() {
		if (cameraStateCallback == null) {
			cameraStateCallback = new CameraStateCallback();
		}
	}
}
