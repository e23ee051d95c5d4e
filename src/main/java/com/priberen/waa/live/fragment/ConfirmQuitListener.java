package com.priberen.waa.live.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * The quit request is sent before the dialog closes, and the result arrives later in
 * QuitUnionCallback.
 */
class ConfirmQuitListener implements View.OnClickListener {
	final UnionAdapter adapter;
	final int position;
	final Dialog dialog;
	
	ConfirmQuitListener(UnionAdapter adapter, int position, Dialog dialog){
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		adapter.quitUnion(this.position);
		this.dialog.dismiss();
	}

}
