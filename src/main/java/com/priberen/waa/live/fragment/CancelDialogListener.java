/*
 * Closes the quit confirmation dialog built by UnionAdapter.showQuitConfirm when its cancel button
 * is tapped, without sending any request.
 */
package com.priberen.waa.live.fragment;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final UnionAdapter adapter;
	final Dialog dialog;
	
	CancelDialogListener(UnionAdapter adapter, Dialog dialog){
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
