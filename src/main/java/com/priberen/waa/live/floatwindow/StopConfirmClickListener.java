package com.priberen.waa.live.floatwindow;

import android.view.View;

    /**
     * The OK button calls onPreviewStart, and the cancel button calls onPreviewStop.
     */
    final class StopConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(view ==FloatWindowStopConfirm.okButton)
            {
                FloatWindowStopConfirm.callback.onPreviewStart();
            }
            else if(view ==FloatWindowStopConfirm.cancelButton)
            {
                FloatWindowStopConfirm.callback.onPreviewStop();
            }

        }
    }
