/*
 * Handles a tap on the follow button of the video detail screen. An unlinked account is sent to
 * login; otherwise the button is disabled and a change-attention request is sent for the anchor
 * with the current attention flag.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.account.AccountState;
import com.priberen.waa.live.api.ChangeAttentionRequest;
import com.priberen.waa.live.api.RequestManager;

class AttentionClickListener implements View.OnClickListener {
	final VideoDetailScreenActivity activity;

	AttentionClickListener(VideoDetailScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AccountState.getInstance().isUnlinked()) {
			LoginRedirect.redirectIfUnlinked(activity);
			return;
		} else {
			// Disabled before the request goes out, so further taps are ignored until something
			// enables the button again.
			activity.attentionButton.setEnabled(false);
			RequestManager.getInstance().execute(
					new ChangeAttentionRequest(activity.anchorId, activity.attentionFlag),
					new AttentionResponseHandler(this, activity, false));
		}
	}
}
