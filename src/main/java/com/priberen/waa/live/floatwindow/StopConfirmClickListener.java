/*
 * Forwards clicks from the confirm window to FloatWindowStopConfirm.callback. It tells the two
 * buttons apart by identity against the static button fields and ignores any other view.
 */
package com.priberen.waa.live.floatwindow;

import android.view.View;

    /**
     * The OK button calls onStopConfirmed, and the cancel button calls onStopCancelled.
     */
    final class StopConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if(view ==FloatWindowStopConfirm.okButton)
            {
                FloatWindowStopConfirm.callback.onStopConfirmed();
            }
            else if(view ==FloatWindowStopConfirm.cancelButton)
            {
                FloatWindowStopConfirm.callback.onStopCancelled();
            }

        }
    }
