package com.priberen.waa.live.activity;

/**
 * 在开始进入App的情况(跳转入口)
 *
 */
class StartTaskRunnable implements Runnable
{
    final StartActivity activity;

    StartTaskRunnable(final StartActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Counts one start step when run: the splash delay is over.
     */
    @Override
    public void run()
    {
        activity.onAttemptTick();
    }
}
