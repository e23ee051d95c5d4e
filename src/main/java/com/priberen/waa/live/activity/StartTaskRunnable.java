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
     * Enters the app when posted or run, passing the work through to enterApp.
     */
    @Override
    public void run()
    {
        activity.enterApp();
    }
}
