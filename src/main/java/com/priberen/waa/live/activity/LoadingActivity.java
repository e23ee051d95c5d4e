/*
 * Shows a looping loading animation whose lifetime is controlled through the static state and
 * instance. It stays open only when outside code has set state to 1 before it launches; otherwise
 * it finishes right away and resets to idle.
 */
package com.priberen.waa.live.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.priberen.waa.live.R;

/**
 * 加载中。。。
 */
public class LoadingActivity extends Activity {
	private AnimationDrawable animation;
	private ImageView animationView;
	public static LoadingActivity instance;
	public static int state = 0;
	private static  int stateIdle =0;
	private static  int statePending=1;
	private static  int stateActive=2;
	private static  int stateHidden=3;
	private static  int stateClosed=4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		animationView=(ImageView) findViewById(R.id.loading_anim);
		animation= (AnimationDrawable)animationView.getDrawable();
		// A pending state becomes active (2) and publishes this screen as instance; any other
		// state closes it.
		if (state == statePending) {
			instance = this;
			state=stateActive;
		}else{
			finish();
			instance=null;
			state=stateIdle;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(animation !=null){
			animation.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(animation !=null){
			animation.start();
		}
	}
	
}
