/*
 * Closes the one-button message dialog from UnionAdapter.showMessageDialog when its confirm button
 * is tapped; nothing else changes.
 */
package com.priberen.waa.live.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final UnionAdapter adapter;
	final Dialog dialog;

	DismissDialogListener(UnionAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
