/*
 * Handles taps on the floating toolbar's buttons by comparing the clicked view with the static
 * view fields of FloatWindowIcon. Stop forwards to the callback. Danmaku flips the shared
 * danmakuEnabled flag, reports it and swaps the icon. Camera forwards the current cameraOff value
 * and disables both camera views.
 */
package com.priberen.waa.live.floatwindow;

import android.util.Log;
import android.view.View;

import com.priberen.waa.live.R;

    final class FloatIconClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view == FloatWindowIcon.stopIcon || view == FloatWindowIcon.stopLayout) {
                // 结束
                Log.v("float icon", "stop");
                FloatWindowIcon.callback.onStopClicked();

            } else if (view == FloatWindowIcon.danmakuIcon|| view == FloatWindowIcon.danmakuLayout) {
                // 弹幕开关
                Log.v("float icon", "danmaku");
                // The flag is flipped before the callback, so the listener receives the new state;
                // starting from true, as set in show, the first tap reports false.
                FloatWindowIcon.danmakuEnabled = !FloatWindowIcon.danmakuEnabled;
                FloatWindowIcon.callback.onDanmakuSwitch(FloatWindowIcon.danmakuEnabled);
                if(FloatWindowIcon.danmakuEnabled)
                {
                    FloatWindowIcon.danmakuIcon.setImageDrawable(FloatWindowIcon.appContext.getResources().getDrawable(R.drawable.live_float_tool_danmaku));
                }
                else{
                    FloatWindowIcon.danmakuIcon.setImageDrawable(FloatWindowIcon.appContext.getResources().getDrawable(R.drawable.live_float_tool_danmaku_close));
                }
            } else if (view == FloatWindowIcon.cameraIcon || view == FloatWindowIcon.cameraLayout) {
                // 切换摄像头
                FloatWindowIcon.callback.onCameraSwitch(FloatWindowIcon.cameraOff);
                // Both camera views ignore further taps until FloatWindowIcon.setCameraState
                // enables them again.
                FloatWindowIcon.cameraIcon.setEnabled(false);
                FloatWindowIcon.cameraLayout.setEnabled(false);

            }
        }
    }
