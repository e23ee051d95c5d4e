/*
 * Sends a report. It hides the confirmation layout, builds a feedback text from the room id, room
 * name and chosen reason, and posts it with the current user name. ReportResultHandler shows the
 * outcome.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.api.FeedbackRequest;
import com.priberen.waa.live.api.RequestManager;
import com.priberen.waa.live.session.UserSession;

class ReportClickListener implements View.OnClickListener {
	final VideoDetailScreenActivity activity;

	ReportClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.informConfirmLayout.setVisibility(View.INVISIBLE);
		String s = (new StringBuilder()).append("【举报】：[房间ID]：").append(activity.roomId).append(" [房间名]：")
				.append(activity.roomName).append(" [举报理由]：").append(activity.informReason).toString();

		RequestManager.getInstance()
				.execute(new FeedbackRequest(s, UserSession.getInstance().getUserName()), new ReportResultHandler(this, activity, false));
	}
}
