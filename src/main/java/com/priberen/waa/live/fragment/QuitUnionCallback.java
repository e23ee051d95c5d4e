/*
 * Handles the reply to UnionAdapter.quitUnion. Failures with the quit-failed code are mapped to
 * four quit-specific toasts by the two characters before the message's last one, and other
 * failures use ToastContextHandler's default handling. On success the row becomes open again, its
 * member count drops by one, UnionInfo's status is reset to O, and the list is redrawn.
 */
package com.priberen.waa.live.fragment;

import android.content.Context;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

import org.json.JSONException;

class QuitUnionCallback extends ToastContextHandler {
	final UnionAdapter adapter;
	final int position;
	
	QuitUnionCallback(UnionAdapter adapter, Context context, boolean isShowToast, 
			int position){
		super(context,isShowToast);
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onServerError(String message, String code) {
		if (code.equals("RESCODE_GUILD_QUIT_FAILED")) {
			String type = message.substring(message.length() - 3,
					message.length() - 1);
			// Types other than -1 to -4 match no case and show nothing.
			switch (type) {
			case "-1":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_quit_message_error_1),
						0);
				break;
			case "-2":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_quit_message_error_2),
						0);
				break;
			case "-3":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_quit_message_error_3),
						0);
				break;
			case "-4":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_quit_message_error_4),
						0);
			}
		} else {
			super.onServerError(message, code);
		}
	}

	/**
	 * The new count is computed from the size stored in UnionInfo, which parseUnions set for the
	 * member row, not from the row's own NUMBER: a stored "12" becomes "11". Integer.parseInt
	 * throws NumberFormatException if that text is not a whole number.
	 */
	@Override
	public void onSuccess(String message, Object data) throws JSONException {
		((HashMap) adapter.items.get(this.position)).put("STATUS",
				"O");
		((HashMap) adapter.items.get(this.position))
				.put("NUMBER",
						""
								+ (Integer.parseInt(UnionInfo
										.getInstance().getUnionNumber()) - 1));
		// UnionInfo keeps its row index, so UnionFragment.onResume later writes O into this same
		// row.
		UnionInfo.getInstance().setStatus("O");
		adapter.fragment.unionAdapter.notifyDataSetChanged();
	}

}
