/*
 * Dismisses the camera guide overlay and stores the first_show_live flag in the Activity's private
 * preferences.
 */
package com.priberen.waa.live.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/*package-private*/ final class GuideCameraClickListener implements View.OnClickListener {
    final Context context;

    GuideCameraClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        FloatWindowGuideCamera.windowManager.removeView(FloatWindowGuideCamera.guideView); // 从容器中移除view
        SharedPreferences.Editor editor = ((Activity) context).getPreferences(Activity.MODE_PRIVATE).edit();
        editor.putBoolean("first_show_live", true);
        // commit writes synchronously, so the flag is stored before onClick returns.
        editor.commit(); // 提交修改
    }
}
