/*
 * Opens the PersonalRecharge screen only when the click comes from smallRechargeLayout or
 * fullGiftRecharge; clicks from any other view are ignored, so one instance can serve both
 * buttons.
 */
package com.priberen.waa.live.activity;

import android.content.Intent;
import android.view.View;

import com.priberen.waa.live.PersonalInfo.PersonalRecharge;

class RechargeClickListener implements android.view.View.OnClickListener {
    final VideoDetailScreenActivity activity;
    RechargeClickListener(VideoDetailScreenActivity playingRoomActivity) {
        activity = playingRoomActivity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.smallRechargeLayout || view == activity.fullGiftRecharge) {
            Intent intent = new Intent();
            intent.setClass(activity, PersonalRecharge.class);
            activity.startActivity(intent);
        }
    }
}
