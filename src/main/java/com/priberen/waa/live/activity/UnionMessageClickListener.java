/*
 * Dispatches clicks on the union message edit screen. Back closes it with the hold_position and
 * back_to_right transition, submit calls submit, and the change icon button opens the photo popup;
 * other ids are ignored.
 */
package com.priberen.waa.live.activity;

import android.view.View;

import com.priberen.waa.live.R;

class UnionMessageClickListener implements View.OnClickListener {
	final UnionMessageEditActivity activity;

	UnionMessageClickListener(UnionMessageEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.union_message_back:
			activity.finish();
			activity.overridePendingTransition(R.anim.hold_position,
					R.anim.back_to_right);
			break;
		case R.id.union_message_edit_submit:
			activity.submit();
			break;
		case R.id.union_message_change_icon_btn:
			activity.showPopup();
			break;
		}
	}
}
