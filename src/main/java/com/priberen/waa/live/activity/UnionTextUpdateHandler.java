/*
 * Handles the response to saving the union description and notice. On success the values given at
 * construction are stored in UnionInfo and the screen closes. The text failure code maps to a
 * toast by sub-code, and other codes go to the base handler.
 */
package com.priberen.waa.live.activity;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import org.json.JSONException;

class UnionTextUpdateHandler extends ToastContextHandler {
	final UnionMessageEditActivity activity;
	/**
	 * The submitted description and notice, written to UnionInfo only after the server accepts
	 * them.
	 */
	final String desc;
	final String notice;

	UnionTextUpdateHandler(UnionMessageEditActivity activity, Context context,
			boolean forceLogin, String desc,  String notice) {
		super(context, forceLogin);
		this.activity = activity;
		this.desc = desc;
		this.notice = notice;
	}

	@Override
	public void onSuccess(String action, Object data) throws JSONException {
		UiUtils.showToast(activity, "修改成功", 0);
		UnionInfo.getInstance().setUnionDesc(desc);
		UnionInfo.getInstance().setUnionNotice(notice);
		activity.finish();
	}
	@Override
	public void onServerError(String action, String resCode) {
		if (resCode.equals("RESCODE_GMGR_SET_TEXT_FAILED")) {
			// Uses the two characters before the last one of action as the sub-code: -1 and -2 get
			// toasts, and anything else shows nothing.
			String substr = action.substring(action.length() - 3,
					action.length() - 1);
			switch (substr) {
			case "-1":
				UiUtils.showToast(activity,
						activity.getResources().getString(
								R.string.union_message_error_1), 0);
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
