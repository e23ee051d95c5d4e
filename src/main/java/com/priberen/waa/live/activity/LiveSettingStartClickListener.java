/*
 * Decides what the start button does from the application state. State 2 opens the room's watch
 * page in a viewer, and state 1 is only logged. Any other state checks the Android version, then
 * the activity's input, then the network. A connection that is not Wi-Fi can first raise a confirm
 * dialog, whose positive button leads to the same startLiveRequest.
 */
package com.priberen.waa.live.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.application.WAALiveApplication;
import com.priberen.waa.live.util.NetworkUtil;
import com.priberen.waa.live.util.PreferenceStore;
import com.priberen.waa.live.util.UiUtils;
import com.vk.media.record.RecScreenService;

class LiveSettingStartClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		if (view == activity.startLiveButton) {
			WAALiveApplication app = WAALiveApplication.getInstance();
			int state = app.getState();
			// The watch URL is built from the watch_live_url format and roomId; if no app can open
			// it, a toast replaces the crash that ActivityNotFoundException would cause.
			if (state == 2) {
				Uri uri = Uri.parse(String.format(activity.getString(R.string.watch_live_url), activity.roomId));

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					UiUtils.showToast(activity, activity.getString(R.string.no_open_the_web_page), 0);
					Log.e("LiveSettingActivity", "startActivity(intent)--uri");

				}
			} else if (state == 1) {
				Log.d("VKREC", "can't start. status: " + state);
			} else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && !RecScreenService.isSupported(activity.getPackageCodePath()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				UiUtils.showToast(activity, activity.getResources().getString(R.string.live_version_less_19), 0);
			} else if (activity.checkLiveInput()) {
				// The preference defaults to true, so the prompt appears on any connection that is
				// not Wi-Fi until that setting is stored as false.
				if (!NetworkUtil.isWifi(activity) && PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_WIFI_NOTICE, true)) {
					// show network tip
					UiUtils.showAlertDialog(activity, activity.getString(R.string.alert_dialog_title_info), activity.getString(R.string.live_alert_not_wifi), activity.getString(R.string.alert_dialog_button_continue), activity.getString(R.string.alert_dialog_button_cancel), new NotWifiConfirmListener(this));
				} else {
					activity.startLiveRequest();
				}
			}
		}
	}
	
	final LiveSettingActivity activity;
	
	LiveSettingStartClickListener(LiveSettingActivity activity) {
		this.activity = activity;
	}
	
}
