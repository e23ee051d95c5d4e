/*
 * Overlays a one-time guide image that points at the camera switch, placed relative to the screen
 * height of the calling Activity, and removes it on a tap through GuideCameraClickListener.
 * guideView and windowManager are package-visible so that listener can remove the window; shown
 * blocks a second overlay, and the listener clears only the view, not the flag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priberen.waa.live.R;
import com.priberen.waa.live.util.DimensionUtils;

/**
 * 首次观看直播显示摄像头切换引导页
 *
 */
public class FloatWindowGuideCamera {
    static View guideView = null;
    static WindowManager windowManager = null;
    private static Context appContext = null;

    public static Boolean shown = false;
    private static WindowManager.LayoutParams guideLayoutParams = null;
    private static View.OnClickListener clickListener = new NoOpClickListener();

    public static void show(Context context) {
        if (shown) { //已经显示返回
            Log.v("FloatWindowGuideCamera", "return cause already shown");
            return;
        }
        // Set once and cleared nowhere in this class, so later calls return early even after the
        // guide has been dismissed.
        shown = true;

        Log.v("FloatWindowGuideCamera", "showPopupWindow");

        appContext = context.getApplicationContext();

        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        guideView = createView(context);			//创建浮动引导view


// 使其全屏
        WindowManager.LayoutParams full_params = new WindowManager.LayoutParams();
        full_params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        full_params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        full_params.format = PixelFormat.TRANSLUCENT;
        full_params.width = WindowManager.LayoutParams.MATCH_PARENT;
        full_params.height = WindowManager.LayoutParams.MATCH_PARENT;
        full_params.gravity = Gravity.CENTER;

        Log.v("FloatWindowGuideCamera", "add view");
        //设置浮界面参数
        guideLayoutParams = new WindowManager.LayoutParams();
        guideLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;   //设置布局类型
        guideLayoutParams.format = PixelFormat.RGBA_8888;    //颜色存储模式
        guideLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;  		//拥有非系统应用之外的窗口不能获得输入板事件焦点
        guideLayoutParams.flags = guideLayoutParams.flags | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;  //窗口可以接受超出其边界的触摸事件
        guideLayoutParams.flags = guideLayoutParams.flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;	 //窗口布局在整个屏幕范围内

        // Width and height keep the constructor defaults, MATCH_PARENT, so the guide covers the
        // whole screen from 0,0.
        guideLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        guideLayoutParams.x = 0; //设置窗口在屏幕的x坐标
        guideLayoutParams.y = 0; //设置窗口在屏幕的y坐标

        // The context must be an Activity; any other Context fails this cast, and the click
        // listener below casts it again.
        Activity activity = (Activity) context;
        int systemHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        ImageView img = (ImageView) guideView.findViewById(R.id.guide_camera_img);
        // The cast assumes the image's parent in the layout is a FrameLayout.
        FrameLayout.LayoutParams linearParams1 = (FrameLayout.LayoutParams) img.getLayoutParams(); //取控件当前的布局参数
        // The left margin is dpToPx(20) plus 20 raw pixels, and the top is four fifths of the
        // screen height less dpToPx(68): 1920*4/5 = 1536, minus 204 if dpToPx(68) gives 204, is
        // 1332.
        linearParams1.setMargins(DimensionUtils.dpToPx(appContext, 20) + 20, systemHeight * 4 / 5 - DimensionUtils.dpToPx(appContext, 68), 0, 0);
        img.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件

        // A tap anywhere on the guide dismisses it and records that it was seen.
        guideView.setOnClickListener(new GuideCameraClickListener(context));

        windowManager.addView(guideView, guideLayoutParams);  //添加布局

    }

    private static View createView(final Context context) {
        Log.v("FloatWindowGuideCamera", "setUp view");
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.live_float_window_guide_camera, null);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        return contentView;
    }
}
