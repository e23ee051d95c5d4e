package com.priberen.waa.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;

import com.vk.media.record.RecScreenService;

/**
 * 摄像头直播页面: binds the recording service and pushes to the url LiveSettingActivity hands
 * over; LiveCamServiceConnection prepares it, LiveCamHandler ends the page on a network error.
 */
public class LiveCamActivity extends Activity {
	//推流地址
	String url;
	RecScreenService recService;
	ServiceConnection serviceConnection;
	boolean serviceBound;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra("url");
		handler = new LiveCamHandler(this);
		serviceConnection = new LiveCamServiceConnection(this);
		// 绑定服务
		Intent service = new Intent(getApplicationContext(), RecScreenService.class);
		// bindService returns false when the service cannot be bound, and serviceBound keeps that
		// answer for onDestroy.
		serviceBound = bindService(service, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		// Recording is stopped and released before the unbind. Unbinding runs only when
		// bindService returned true, because unbinding a connection that was never bound throws
		// IllegalArgumentException.
		super.onDestroy();
		if (recService != null) {
			recService.stopRecord();
			recService.release();
			recService = null;
		}
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
	}
}
