/*
 * Click handler for the union management screen. The board edit button opens
 * UnionMessageEditActivity with a slide-in from the right while this screen holds still. The back
 * button finishes the activity, and other views are ignored.
 */
package com.priberen.waa.live.activity;

import android.content.Intent;
import android.view.View;

import com.priberen.waa.live.R;

class ManageUnionClickListener implements View.OnClickListener {
	
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.union_manage_board_edit_btn: // 编辑公告
				intent = new Intent().setClass(activity, UnionMessageEditActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.pop_from_right, R.anim.hold_position);
				break;
			case R.id.union_manage_back: // 后退按钮
				activity.finish();
				break;
		}
	}
	
	final ManageUnionActivity activity;
	
	ManageUnionClickListener(ManageUnionActivity activity) {
		this.activity = activity;
	}
	
}
