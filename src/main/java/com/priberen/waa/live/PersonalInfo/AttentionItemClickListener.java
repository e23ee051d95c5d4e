/*
 * Opens the room of a tapped followed anchor. The row's map is read from the screen's adapter, and
 * its belle_id is passed to VideoDetailScreenActivity.loadRoom.
 */
package com.priberen.waa.live.PersonalInfo;

import android.view.View;
import android.widget.AdapterView;

import com.priberen.waa.live.activity.VideoDetailScreenActivity;

import java.util.Map;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalAttention activity;
	
	AttentionItemClickListener(PersonalAttention activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println("点击的哪一个？: " + position);
		// The adapter index is the click position minus one, so tapping position 1 reads item 0.
		Map<String, Object> anchor = (Map<String, Object>)activity.adapter.getItem(position-1);
		String name = (String)anchor.get("belle_name");
		VideoDetailScreenActivity.loadRoom(activity, (String)anchor.get("belle_id"));
		System.out.println("name: " + name + "attention :");
	}
}
