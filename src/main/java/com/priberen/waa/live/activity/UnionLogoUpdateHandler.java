/*
 * Handles the response to a union logo change. On success it stores the returned url in UnionInfo
 * and displays it in the icon image. The logo failure code gets a toast chosen by sub-code; every
 * other code goes to the base handler.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UnionLogoUpdateHandler extends ToastContextHandler {
	final UnionMessageEditActivity activity;

	UnionLogoUpdateHandler(UnionMessageEditActivity activity, Context context,
			boolean forceLogin) {
		super(context, forceLogin);
		this.activity = activity;
	}

	@Override
	public void onSuccess(String action, Object data) throws JSONException {
		UiUtils.showToast(activity, "修改成功", 0);
		UnionInfo.getInstance().setUnionIcon(
				((JSONObject) data).getString("url"));
		UiUtils.displayAvatar(UnionInfo.getInstance().getUnionIcon(),
				activity.iconImage, true);

	}

	@Override
	public void onServerError(String action, String resCode) {
		if (resCode.equals("RESCODE_GMGR_SET_LOGO_FAILED")) {
			// Takes the two characters just before the last one, so an action ending in -2) gives
			// -2. Values other than -1 and -2 show nothing, and action needs at least three
			// characters or substring throws.
			String substr = action.substring(action.length() - 3,
					action.length() - 1);
			switch (substr) {
			case "-1":
				UiUtils.showToast(activity, "用户与工会不符", 0);
				break;

			case "-2":
				UiUtils.showToast(activity,
						activity.getResources().getString(
								R.string.union_authorize_error_2), 0);
				break;
			default:
				break;
			}
		} else {
			super.onServerError(action, resCode);
		}
	}

}
