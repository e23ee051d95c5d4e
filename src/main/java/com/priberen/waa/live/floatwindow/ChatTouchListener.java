/*
 * Drags the chat window with the finger and, on release, tells FloatWindowChat whether the gesture
 * was a drag or a tap.
 */
package com.priberen.waa.live.floatwindow;

import android.view.MotionEvent;
import android.view.View;

import com.priberen.waa.live.util.UiUtils;

/**
 * 点击/移动窗口事件监听器
 */


final class ChatTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The outer switch has only a default branch, so every event reaches the inner switch and
        // is consumed by returning true.
        switch (event.getAction()) {
            default:
                float x = event.getRawX();
                float y = event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        FloatWindowChat.touchDownX = x;
                        FloatWindowChat.touchDownY = y;
                        // The window's position at touch-down is the base for every move: down at
                        // rawX 100 with the window at 20, then rawX 150, places it at 70.
                        FloatWindowChat.rootView.getLocationOnScreen(FloatWindowChat.location);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        FloatWindowChat.layoutParams.x = (int) (FloatWindowChat.location[0] + x - FloatWindowChat.touchDownX);
                        FloatWindowChat.layoutParams.y = (int) (FloatWindowChat.location[1] + y - FloatWindowChat.touchDownY);
                        //更新窗口
                        FloatWindowChat.windowManager.updateViewLayout(FloatWindowChat.rootView, FloatWindowChat.layoutParams);
                        break;
                    case MotionEvent.ACTION_UP:
                        float distancex = x - FloatWindowChat.touchDownX;
                        float distancey = y - FloatWindowChat.touchDownY;
                        // A release within dragThresholdPx on both axes counts as a tap, which
                        // toggles expansion; otherwise the drop position is saved.
                        boolean isDrag = Math.abs(distancex) > UiUtils.dragThresholdPx
                                || Math.abs(distancey) > UiUtils.dragThresholdPx;
                        FloatWindowChat.onTileReleased(isDrag);
                        break;
                }

                return true;
        }
    }
}
