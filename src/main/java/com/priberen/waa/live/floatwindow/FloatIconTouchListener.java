/*
 * Drags the floating toolbar window with the finger and tells FloatWindowIcon whether a finished
 * touch was a drag or a tap. On ACTION_DOWN it stores the raw touch point and the view's screen
 * position in FloatWindowIcon's static fields. Each ACTION_MOVE adds the finger's offset to that
 * stored position and relays out the window. ACTION_UP checks the total offset against the
 * threshold and calls onTouchRelease.
 */
package com.priberen.waa.live.floatwindow;

import android.view.MotionEvent;
import android.view.View;

import com.priberen.waa.live.util.UiUtils;

    final class FloatIconTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            final float screenTouchX = motionEvent.getRawX();
            final float screenTouchY = motionEvent.getRawY();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    FloatWindowIcon.touchStartX = screenTouchX;
                    FloatWindowIcon.touchStartY = screenTouchY;
                    FloatWindowIcon.iconView.getLocationOnScreen(FloatWindowIcon.screenLocation);

                    break;
                case MotionEvent.ACTION_MOVE:

                    // Example: view at (20, 800) and touch started at (100, 900); with the finger
                    // now at (130, 880) the window moves to x = 50, y = 780.
                    FloatWindowIcon.iconLayoutParams.x = (int) (FloatWindowIcon.screenLocation[0] + screenTouchX - FloatWindowIcon.touchStartX);
                    FloatWindowIcon.iconLayoutParams.y = (int) (FloatWindowIcon.screenLocation[1] + screenTouchY - FloatWindowIcon.touchStartY);

                    FloatWindowIcon.windowManager.updateViewLayout(FloatWindowIcon.iconView, FloatWindowIcon.iconLayoutParams);

                    break;
                case MotionEvent.ACTION_UP:
                    // Movement of more than UiUtils.dragThresholdPx on either axis is a drag, and
                    // anything less counts as a tap.
                    boolean dragging = ((Math.abs(screenTouchX - FloatWindowIcon.touchStartX) > UiUtils.dragThresholdPx)||
                            (Math.abs(screenTouchY - FloatWindowIcon.touchStartY) > UiUtils.dragThresholdPx));
                    FloatWindowIcon.onTouchRelease(dragging);
                    break;
                default:
                    break;
            }
            // Returning true consumes every event, so the main icon's own touch handling never
            // runs and this listener sees the whole gesture.
            return true;
        }

    }
