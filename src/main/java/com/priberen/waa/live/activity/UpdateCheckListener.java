/*
 * Receives the result of the start-up update check and passes it, cast to UpdateState, to
 * handleUpdateResult. Failures are counted in the activity's retryCount. The check runs again with
 * the activity's two callbacks until the count reaches three, and then an error dialog offers the
 * close action.
 */
package com.priberen.waa.live.activity;

import android.util.Log;

import com.priberen.waa.live.R;
import com.priberen.waa.live.callback.ResultCallback;
import com.priberen.waa.live.download.UpdateState;
import com.priberen.waa.live.util.UiUtils;

class UpdateCheckListener implements ResultCallback
{
    final StartActivity activity;

    UpdateCheckListener(StartActivity activity)
    {
        this.activity = activity;
    }

    /**
     * With no update, it counts one start step and then starts the preloads. With an update it
     * only starts the preloads. Any other state does nothing.
     */
    public void handleUpdateResult(boolean success, UpdateState state)
    {
        if (success)
        {
            if (state == UpdateState.NoUpd)
            {
                activity.onAttemptTick();
                activity.initServices();
            }
            else if (state == UpdateState.HasUpd)
            {
                activity.initServices();
            }
        }
        else if (++activity.retryCount >= 3)
        {
            UiUtils.showAlertDialog(activity,
                    activity.getString(R.string.start_error_title),
                    activity.getString(R.string.start_error_text),
                    activity.getString(R.string.start_error_close), null,
                    new ExitOnClickListener(this));
        }
        else
        {
            Log.d("StartActivity", "update failed. RETRY");
            activity.updateChecker.checkUpdate(activity.updateCallback, activity.updateAnswerCallback);
        }
    }

    @Override
    public void onResponse(boolean success, Object object) {
        // The object must be an UpdateState; any other type makes the cast throw
        // ClassCastException.
        handleUpdateResult(success, (UpdateState) object);
    }
}
