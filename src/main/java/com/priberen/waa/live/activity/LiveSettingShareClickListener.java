/*
 * Routes taps on the live settings share icons. WeChat, Moments and Weibo go through the
 * activity's shareWithIcon. QQ builds a room link and calls ShareHelper directly, with the
 * activity as the final argument.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.R;
import com.priberen.waa.live.social.ShareHelper;

class LiveSettingShareClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		String url;
		// Taps on views with any other id are ignored.
		switch (view.getId()) {
			case R.id.live_set_share_weixin_icon: // 微信
			case R.id.live_set_share_friends_icon: // 微信朋友圈
			case R.id.live_set_share_weibo_icon: // 微博
				activity.shareWithIcon(view.getId());
				break;
			case R.id.live_set_share_qq_icon: // QQ
				// share_app_url is a format string; roomId fills its placeholder.
				url = String.format(activity.getString(R.string.share_app_url), activity.roomId);
				ShareHelper.getInstance().shareToQQ(activity, activity.shareTitle, activity.getString(R.string.share_content_me_body), url, activity.logoUrl, activity);
				break;
		}
	}
	
	final LiveSettingActivity activity;
	
	LiveSettingShareClickListener(LiveSettingActivity activity) {
		this.activity = activity;
	}
	
}
