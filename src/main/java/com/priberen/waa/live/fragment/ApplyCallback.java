/*
 * Handles the server reply to a union application that UnionAdapter.applyToUnion sent after
 * disabling the row's button. A failure with the apply-failed code is mapped to one of six toasts
 * by a short type read from the end of the message. Any other failure goes to
 * ToastContextHandler's default handling. A success shows a confirmation dialog, marks the row and
 * UnionInfo as applied and redraws the list, and both paths enable the button again so the user
 * can retry or act on the new state.
 */
package com.priberen.waa.live.fragment;

import android.content.Context;
import android.widget.Button;

import com.priberen.waa.live.R;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.network.base.ToastContextHandler;
import com.priberen.waa.live.util.UiUtils;

import java.util.HashMap;

import org.json.JSONException;

class ApplyCallback extends ToastContextHandler {
	final UnionAdapter adapter;
	final int position;
	final Button applyButton;

	ApplyCallback(UnionAdapter adapter, Context context,
			int position, Button applyButton) {
		super(context);
		this.adapter = adapter;
		this.position = position;
		this.applyButton = applyButton;
	}

	@Override
	public void onServerError(String message, String code) {
		if (code.equals("RESCODE_GUILD_APPLY_FAILED")) {
			// The error type is the two characters before the message's last one
			String type = message.substring(message.length() - 3,
					message.length() - 1);
			// For a message such as "failed -2!" (length 10) the substring runs from index 7 to 9
			// and yields "-2", which picks the second toast; a type outside -1 to -6 matches no
			// case and shows nothing.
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
				break;
			case "-3":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_message_error_3), 0);
				break;
			case "-4":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_message_error_4), 0);
				break;
			case "-5":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_message_error_5), 0);
				break;
			case "-6":
				UiUtils.showToast(
						this.adapter.activity,
						this.adapter.fragment
								.getResources().getString(
										R.string.union_message_error_6), 0);
			}
		} else {
			super.onServerError(message, code);
		}
		// Runs after either branch, so the button that applyToUnion disabled becomes usable again
		// whatever the error was.
		this.applyButton.setEnabled(true);
	}

	@Override
    public void onSuccess(String message, Object data) throws JSONException {
		// On success the row turns to applied, and UnionInfo records its index so UnionFragment.onResume
		// updates the same row.
		adapter.showMessageDialog(
				this.position,
				this.adapter.fragment.getResources().getString(
						R.string.union_message_wappr));
		((HashMap) this.adapter.items.get(this.position)).put("STATUS", "A");
		UnionInfo.getInstance().setMemberCount(this.position);
		UnionInfo.getInstance().setStatus("A");
		// Redrawing makes getView run again, and updateButton then relabels this row from its new
		// A status.
		adapter.fragment.unionAdapter.notifyDataSetChanged();
		this.applyButton.setEnabled(true);
	}
}
