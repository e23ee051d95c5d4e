/*
 * Opens the camera with id 1 once its preview surface exists, turns the preview to match the
 * screen orientation, starts it, and reports success or failure through StateListener.onFinish.
 * When the surface goes away, it stops and releases the camera and then calls onStart. getCamera
 * returns null before the surface is created and after it is destroyed.
 */
package com.priberen.waa.live.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.priberen.waa.live.callback.StateListener;

import java.io.IOException;

public class CameraPreview implements SurfaceHolder.Callback {

    private static final String TAG = CameraPreview.class.getSimpleName();

    private SurfaceView surfaceView;
    private Context context;
    private StateListener listener;
    private Camera camera;

    public CameraPreview(SurfaceView surfaceView, Context context, StateListener listener) {
        this.surfaceView = surfaceView;
        this.context = context;
        this.listener = listener;
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("CAMERA", "surfaceChanged!");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any orientation other than landscape, including undefined, takes the portrait branch,
        // which turns the preview and the picture rotation by 90 degrees.
        try {
            camera = Camera.open(1);
            Camera.Parameters parameters = camera.getParameters();
            if (context.getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_LANDSCAPE) {
                parameters.set("orientation", "portrait");
                camera.setDisplayOrientation(90);
                parameters.setRotation(90);

            }else
            {
                parameters.set("orientation", "landscape");
                camera.setDisplayOrientation(0);
                parameters.setRotation(0);
            }
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();

            listener.onFinish(true);
        } catch (IOException exception) {
            Log.e(TAG, "camera.setPreviewDisplay or camera.startPreview failed " + exception.getMessage());
            listener.onFinish(false);
        }catch (RuntimeException e) {
            Log.e(TAG, "Camera.open or camera.getParameters failed " + e.getMessage());
            listener.onFinish(false);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The null check means a second destroy, or a destroy after Camera.open failed, only calls
        // onStart.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        listener.onStart();
    }
}
