/*
 * Handles the reply to UnionAdapter.cancelApplication, which withdraws an application to a union.
 * Failures carrying the quit-failed code show one of two toasts, and other failures use the
 * default handling. On success the row and UnionInfo go back to the open status O and the list is
 * redrawn, so the row's button gets its apply label again.
 */
package com.priberen.waa.live.fragment;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

import org.json.JSONException;

class CancelApplicationCallback extends ToastContextHandler {
	final UnionAdapter adapter;
	final int position;
	
	CancelApplicationCallback(UnionAdapter adapter, Context context, boolean isShowToast, int position){
		super(context,isShowToast);
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onServerError(String message, String code) {
		if (code.equals("RESCODE_GUILD_QUIT_FAILED")) {
			// Same slicing as in ApplyCallback, but only types -1 and -2 get a message here; any
			// other type is silent.
			String type = message.substring(message.length() - 3,
					message.length() - 1);
			switch (type) {
			case "-1":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_message_error_1), 0);
				break;
			case "-2":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_message_error_2), 0);
			}
		} else {
			super.onServerError(message, code);
		}
	}

	@Override
	public void onSuccess(String message, Object data) throws JSONException {
		((HashMap) adapter.items
				.get(this.position)).put("STATUS",
				"O");
		// Keeps UnionInfo's stored index on this row, so UnionFragment.onResume writes O back into
		// the same row.
		UnionInfo.getInstance().setMemberCount(
				this.position);
		UnionInfo.getInstance().setStatus("O");
		adapter.fragment.unionAdapter.notifyDataSetChanged();
	}

}
