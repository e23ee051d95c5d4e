/*
 * Shows and hides a floating confirmation window with OK and cancel buttons, kept in static fields
 * that StopConfirmClickListener reads. show stores the listener, inflates and binds the layout,
 * and adds the window at the top-left corner; hide removes it. The shown flag makes a second show,
 * or a hide with nothing showing, return at once. bindViews must follow createView because it
 * searches confirmView.
 */
package com.priberen.waa.live.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.priberen.waa.live.R;
import com.priberen.waa.live.camera.StopConfirmListener;

public class FloatWindowStopConfirm {
    private static View confirmView = null;
    private static WindowManager windowManager = null;
    private static Context appContext = null;
    /**
     * Set at the start of show and cleared in hide after removal.
     */
    public static Boolean shown = false;
    private static View.OnClickListener clickListener = new StopConfirmClickListener();
    static RelativeLayout okButton;
    static RelativeLayout cancelButton;
    private static WindowManager.LayoutParams confirmLayoutParams;

    /**
     * Receives OK and cancel from StopConfirmClickListener; replaced on each show.
     */
    static StopConfirmListener callback;

    /**
     * Inflates without a parent and measures with an unspecified spec, so the view has a measured
     * size before it is added.
     */
    private static View createView(Context context) {
        Log.v("FloatWindowStopConfirm", "setUp view");
        View local = LayoutInflater.from(context).inflate(R.layout.live_float_window_stop_confirm, null);
        int mw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        local.measure(mw, mw);
        return local;
    }

    public static void hide() {
        Log.v("FloatWindowStopConfirm", "hide "+ shown + ", "+ confirmView);
        if (!FloatWindowStopConfirm.shown || FloatWindowStopConfirm.confirmView == null) {
            return;
        }
        Log.v("FloatWindowStopConfirm", "hidePopupWindow");
        windowManager.removeView(confirmView);
        shown = false;
    }

    public static void show(Context context, StopConfirmListener listener) {
        if (FloatWindowStopConfirm.shown) {
            Log.v("FloatWindowStopConfirm", "return cause already shown");
            return;
        }

        FloatWindowStopConfirm.shown = true;
        Log.v("FloatWindowStopConfirm", "showPopupWindow");
        FloatWindowStopConfirm.appContext = context.getApplicationContext();

        callback = listener;

        // The window manager comes from the stored application context.
        FloatWindowStopConfirm.windowManager = (WindowManager)FloatWindowStopConfirm.appContext.getSystemService(Context.WINDOW_SERVICE);

        confirmView = createView(context);
        bindViews();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;

        Log.v("FloatWindowStopConfirm", "add view");

        // Width and height keep the MATCH_PARENT defaults of the no-argument constructor.
        // FLAG_NOT_FOCUSABLE leaves key input with the window behind, and FLAG_NOT_TOUCH_MODAL
        // lets touches outside this window reach windows behind it.
        confirmLayoutParams = new WindowManager.LayoutParams();
        confirmLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        confirmLayoutParams.format = PixelFormat.RGBA_8888;
        confirmLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        confirmLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        confirmLayoutParams.x = 0;
        confirmLayoutParams.y = 0;

        windowManager.addView(confirmView, confirmLayoutParams);
    }

    /**
     * Stores the two buttons in the fields StopConfirmClickListener compares against and gives
     * both the same listener.
     */
    protected static void bindViews() {
        okButton = (RelativeLayout) confirmView.findViewById(R.id.live_stop_confirm_OK);
        cancelButton = (RelativeLayout) confirmView.findViewById(R.id.live_stop_confirm_cancel);

        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }
}
