/*
 * Shows and hides a draggable floating toolbar window whose state lives entirely in static fields
 * that FloatIconClickListener and FloatIconTouchListener read and write directly. show inflates
 * the layout, binds its buttons to the shared listeners, adds the window near the left edge and
 * then sets the expanded state, while hide removes the window. A tap on the main icon switches
 * between the collapsed and expanded widths, a drag saves the new position, and setCameraState
 * re-enables the camera button after a switch. show must run before setExpanded or setCameraState,
 * which use the views and params it creates.
 */
package com.priberen.waa.live.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priberen.waa.live.R;
import com.priberen.waa.live.camera.FloatToolListener;
import com.priberen.waa.live.util.PreferenceStore;

public class FloatWindowIcon {
    static View iconView = null;
    static WindowManager windowManager = null;
    static Context appContext = null;
    /**
     * Set by show before the window is added and cleared by hide after removal, so repeated show
     * or hide calls return early.
     */
    public static Boolean shown = false;
    /**
     * Filled on ACTION_DOWN with the icon view's screen x and y, the base that drag offsets are
     * added to.
     */
    static int[] screenLocation = {0, 0};
    private static View.OnClickListener clickListener = new FloatIconClickListener();
    private static View.OnTouchListener touchListener = new FloatIconTouchListener();
    private static ImageView mainIcon;
    static ImageView stopIcon;
    static ImageView cameraIcon;
    static ImageView danmakuIcon;
    private static ImageView bgIcon;
    static RelativeLayout stopLayout;
    static RelativeLayout cameraLayout;
    static RelativeLayout danmakuLayout;
    /**
     * Receives stop, danmaku and camera events from FloatIconClickListener; replaced on each show.
     */
    static FloatToolListener callback;
    /**
     * Set false in show, where the new view starts collapsed, so setExpanded(false) there changes
     * nothing and the window keeps its collapsed width.
     */
    private static boolean expanded;
    private static boolean dragging;
    private static boolean pressed;
    static boolean danmakuEnabled;
    /**
     * Passed to onCameraSwitch on a camera tap; set to true in show and updated by setCameraState.
     */
    static boolean cameraOff;
    static float touchStartX;
    static float touchStartY;
    /**
     * Layout of the toolbar window; the drag listener and setExpanded change its x, y and width in
     * place and then push it with updateViewLayout.
     */
    static WindowManager.LayoutParams iconLayoutParams;
    private static int expandedWidth;
    private static int collapsedWidth;

    /**
     * Inflates the toolbar layout with no parent and measures it with an unspecified spec, so it
     * has a measured size before being added.
     */
    private static View createView(Context context) {
        Log.v("FloatWindowIcon", "setUp view");
        View local = LayoutInflater.from(context).inflate(R.layout.live_float_window_tool, null);
        int mw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        local.measure(mw, mw);
        return local;
    }

    public static void hide() {
        Log.v("FloatWindowIcon", "hide "+ shown + ", "+ iconView);
        // removeView is only reached for a view that show added, which the shown flag tracks.
        if (!FloatWindowIcon.shown || FloatWindowIcon.iconView == null) {
            return;
        }
        Log.v("FloatWindowIcon", "hidePopupWindow");
        windowManager.removeView(iconView);
        shown = false;
    }

    public static void show(Context context, FloatToolListener listener) {
        if (FloatWindowIcon.shown) {
            Log.v("FloatWindowIcon", "return cause already shown");
            return;
        }
        callback = listener;
        // Set before any setup, so a repeated call returns at the guard above.
        FloatWindowIcon.shown = true;
        Log.v("FloatWindowIcon", "showPopupWindow");
        // The application context is kept for the resource lookups in the click listener and
        // setCameraState.
        FloatWindowIcon.appContext = context.getApplicationContext();
        FloatWindowIcon.windowManager = (WindowManager)FloatWindowIcon.appContext.getSystemService(Context.WINDOW_SERVICE);
        expandedWidth = (int) context.getResources().getDimension(R.dimen.floatview_width_max_debug);
        collapsedWidth = (int) context.getResources().getDimension(R.dimen.floatview_width_min);
        danmakuEnabled = true;
        cameraOff = true;
        expanded = false;

        iconView = createView(context);
        bindViews();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;

        Log.v("FloatWindowIcon", "add view");

        iconLayoutParams = new WindowManager.LayoutParams();
        iconLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        iconLayoutParams.format = PixelFormat.RGBA_8888;
        iconLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        iconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        iconLayoutParams.x = 20;
        // The cast requires context to be an Activity. The window starts 20 px from the left and
        // four fifths down; a display 1920 high gives y = 1920 * 4 / 5 = 1536.
        int displayHeight = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
        iconLayoutParams.y = displayHeight * 4/5;

        // Starts at the collapsed width, matching expanded = false set above.
        iconLayoutParams.width = (int) context.getResources().getDimension(R.dimen.floatview_width_min);
        iconLayoutParams.height = (int) context.getResources().getDimension(R.dimen.floatview_height);


        // The window must be added before setExpanded runs below, because setExpanded calls
        // updateViewLayout on it; the negated preference expands the window unless first_show_live
        // is stored as true.
        windowManager.addView(iconView, iconLayoutParams);

        //init expanded state
        setExpanded(!((Activity)context).getPreferences(Context.MODE_PRIVATE).getBoolean("first_show_live", false));
    }

    // Called when a touch on the main icon ends: stores the position after a drag, otherwise toggles the expanded state.
    protected static void onTouchRelease(boolean drag){

        // After a drag the window's final x and y are stored through PreferenceStore under the
        // keys 17waaFX and 17waaFY.
        if(drag)
        {
            PreferenceStore ps = PreferenceStore.getInstance();
            ps.putInt("17waaFX", iconLayoutParams.x);
            ps.putInt("17waaFY", iconLayoutParams.y);
        }
        else if(!dragging && pressed || dragging || pressed)
        {

        }
        else{
            // Reached when dragging and pressed are both false; the tap then flips the window
            // between its two widths.
            setExpanded(!expanded);
        }
        return;
    }


    /**
     * Looks up the toolbar's views into the static fields the listeners compare against, so
     * iconView must already be inflated. Each button registers both its layout and its image for
     * clicks, and the main icon gets only the touch listener, which tells taps from drags itself.
     */
    protected static void bindViews() {
        stopLayout = (RelativeLayout) iconView.findViewById(R.id.live_float_tool_stop_layout);
        cameraLayout = (RelativeLayout) iconView.findViewById(R.id.live_float_tool_camera_layout);
        danmakuLayout = (RelativeLayout) iconView.findViewById(R.id.live_float_tool_danmaku_layout);

        mainIcon = (ImageView) iconView.findViewById(R.id.live_float_tool_main);
        stopIcon = (ImageView) iconView.findViewById(R.id.live_float_tool_stop);
        cameraIcon = (ImageView) iconView.findViewById(R.id.live_float_tool_camera);
        danmakuIcon = (ImageView) iconView.findViewById(R.id.live_float_tool_danmaku);
        bgIcon = (ImageView) iconView.findViewById(R.id.live_float_tool_bg);

        // The background appears only in the expanded state, so it starts hidden to match the
        // collapsed window.
        bgIcon.setVisibility(View.INVISIBLE);

        int mw = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iconView.measure(mw, mw);

        stopLayout.setOnClickListener(clickListener);
        cameraLayout.setOnClickListener(clickListener);
        danmakuLayout.setOnClickListener(clickListener);
        stopIcon.setOnClickListener(clickListener);
        cameraIcon.setOnClickListener(clickListener);
        danmakuIcon.setOnClickListener(clickListener);
        mainIcon.setOnTouchListener(touchListener);
    }

    /**
     * Acts only on a real change, so passing the current state triggers no layout update.
     * Expanding applies the expanded width and shows the background; collapsing applies the
     * collapsed width and hides it. The expanded flag is updated after the window has been relaid
     * out.
     */
    protected static void setExpanded(boolean expand){
       if(expanded != expand){
           if(expand)
           {
               iconLayoutParams.width = expandedWidth;
               bgIcon.setVisibility(View.VISIBLE);
           }
           else{
               iconLayoutParams.width = collapsedWidth;
               bgIcon.setVisibility(View.INVISIBLE);
           }
           windowManager.updateViewLayout(iconView, iconLayoutParams);
           expanded = expand;
       }
    }

    /**
     * Re-enables the camera views that a tap disabled, stores the new state for the next tap, and
     * shows the off or on image; it uses the views and appContext set up by show.
     */
    public static void setCameraState(boolean camOff) {
        cameraIcon.setEnabled(true);
        cameraLayout.setEnabled(true);
        cameraOff = camOff;
        if(cameraOff)
        {
            cameraIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.live_float_tool_camera_off));
        }
        else{
            cameraIcon.setImageDrawable(appContext.getResources().getDrawable(R.drawable.live_float_tool_camera_on));
        }
    }
}
