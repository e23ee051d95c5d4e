/*
 * Opens MineUnionActivity for a tapped row, passing the row's position as LOCAL, CANENTER as true,
 * and the row's ID, STATUS, ICON, NAME, NUMBER and DESC strings as extras. The values are read
 * from items at click time, so they include updates made after the row was bound, while the
 * position is fixed when getView creates the listener.
 */
package com.priberen.waa.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.priberen.waa.live.activity.MineUnionActivity;

import java.util.HashMap;

class UnionItemClickListener implements View.OnClickListener {
	final UnionAdapter adapter;
	final int position;
	
	UnionItemClickListener(UnionAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View view) {
		Bundle args = new Bundle();
		// LOCAL is an index into items, the same kind of index UnionInfo stores for the user's
		// row.
		args.putInt("LOCAL", this.position);
		args.putBoolean("CANENTER", true);
		args.putString("ID", (String) ((HashMap) adapter.items
				.get(this.position)).get("ID"));
		args.putString("STATUS", (String) ((HashMap) adapter.items
				.get(this.position)).get("STATUS"));
		args.putString("ICON", (String) ((HashMap) adapter.items
				.get(this.position)).get("ICON"));
		args.putString("NAME", (String) ((HashMap) adapter.items
				.get(this.position)).get("NAME"));
		args.putString("NUMBER", (String) ((HashMap) adapter.items
				.get(this.position)).get("NUMBER"));
		args.putString("DESC", (String) ((HashMap) adapter.items
				.get(this.position)).get("DESC"));
		adapter.fragment.startActivity(new Intent().putExtras(args).setClass(
				adapter.fragment.getActivity(), MineUnionActivity.class));
	}

}
